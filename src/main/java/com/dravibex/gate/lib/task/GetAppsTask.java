/*
 * Runs the shared gate POST and reports its reply under VTCGate.GET_APPS.
 */
package com.dravibex.gate.lib.task;

import com.dravibex.gate.lib.IVTCGate;
import com.dravibex.gate.lib.VTCGate;

public class GetAppsTask extends GateTask {

	public GetAppsTask(IVTCGate listener) {
		super(listener, VTCGate.GET_APPS);
	}
}
