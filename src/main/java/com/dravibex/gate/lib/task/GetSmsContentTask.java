/*
 * Runs the shared gate POST and reports its reply under code VTCGate.GET_SMS_CONTENT.
 */
package com.dravibex.gate.lib.task;

import com.dravibex.gate.lib.IVTCGate;
import com.dravibex.gate.lib.VTCGate;

public class GetSmsContentTask extends GateTask {

	public GetSmsContentTask(IVTCGate listener) {
		super(listener, VTCGate.GET_SMS_CONTENT);
	}
}
