/*
 * Runs the shared gate POST and reports its reply under VTCGate.GET_VERSION.
 */
package com.dravibex.gate.lib.task;

import com.dravibex.gate.lib.IVTCGate;
import com.dravibex.gate.lib.VTCGate;

public class GetVersionTask extends GateTask {

	public GetVersionTask(IVTCGate listener) {
		super(listener, VTCGate.GET_VERSION);
	}
}
