/*
 * Opens the game type dialog once a service is chosen; the pick returns as code 202 to
 * GameSelectCallback and then selectGameType.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final  class GameTypeClickListener implements View.OnClickListener
{
   final GameRechargePanel panel;

    GameTypeClickListener(GameRechargePanel gameRechargePanel)
    {
        this.panel = gameRechargePanel;
    }

    @Override
    public final void onClick(View view)
    {
        // Without a chosen service, only a note is shown.
        if (this.panel.selectedService != null)
            EbankUtils.showPriceDialog(202, this.panel.activity, this.panel.gameTypeList, this.panel.serviceCallback, "Chọn loại game");
        else
        	EbankUtils.showNoteDialog(panel.activity,"Vui lòng chọn loại game");
    }
}
