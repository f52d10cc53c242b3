/*
 * Runs the shared gate POST and reports its reply under VTCGate.GET_ADD_TOKEN.
 */
package com.dravibex.gate.lib.task;

import com.dravibex.gate.lib.IVTCGate;
import com.dravibex.gate.lib.VTCGate;

public class AddTokenTask extends GateTask {

	public AddTokenTask(IVTCGate listener) {
		super(listener, VTCGate.GET_ADD_TOKEN);
	}
}
