/*
 * Opens the service dialog with the panel's service list; the pick returns as code 201 through
 * GameSelectCallback to selectService.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class ServiceTypeClickListener implements View.OnClickListener
{
	
    final GameRechargePanel panel;

    ServiceTypeClickListener(GameRechargePanel gameRechargePanel)
    {
        this.panel = gameRechargePanel;
    }

    @Override
    public final void onClick(View view)
    {
        // Shown on every click, with no earlier selection required.
        EbankUtils.showPriceDialog(201, this.panel.activity, this.panel.serviceList, this.panel.serviceCallback, "Chọn loại dịch vụ");
    }
}
