/*
 * Runs the shared gate POST and reports its reply under VTCGate.GET_NEWS.
 */
package com.dravibex.gate.lib.task;

import com.dravibex.gate.lib.IVTCGate;
import com.dravibex.gate.lib.VTCGate;

public class GetNewsTask extends GateTask {

	public GetNewsTask(IVTCGate listener) {
		super(listener, VTCGate.GET_NEWS);
	}
}
