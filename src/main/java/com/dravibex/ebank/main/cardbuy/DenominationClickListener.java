/*
 * Opens the denomination dialog for the panel's selected item, or shows a fill-in note when no
 * item has been loaded yet.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class DenominationClickListener implements View.OnClickListener
{
   final GameRechargePanel panel;

 DenominationClickListener(GameRechargePanel gameRechargePanel)
    {
        this.panel = gameRechargePanel;
    }

    @Override
    public final void onClick(View view)
    {
        if (this.panel.selectedItem != null) {      
            // The choice comes back through denominationCallback, which updates price, value and
            // amount.
            EbankUtils.showServiceDialog(this.panel.activity, 
                                     this.panel.selectedItem,
                                     this.panel.denominationCallback);
        } else{
        	EbankUtils.showNoteDialog(this.panel.activity,
        			 "Vui lòng diền đầy đủ thông tin");
        }
    }
}
