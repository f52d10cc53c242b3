/*
 * Routes choices from the selection dialogs to the panel: code 201 selects a service, 202 selects
 * a game type, and other codes are ignored.
 */
package com.dravibex.ebank.main.cardbuy;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.CardActionListener;

public final class GameSelectCallback
        implements CardActionListener
{
   final GameRechargePanel panel;

 public GameSelectCallback(GameRechargePanel gameRechargePanel)
    {
        this.panel = gameRechargePanel;
    }

    @Override
    public final void onSelect(int position, CardItem data)
    {
        // These codes match the ones ServiceTypeClickListener and GameTypeClickListener pass to
        // showPriceDialog.
        switch (position) {
        case 201:
            panel.selectService(data);
            return;
        case 202:
            panel.selectGameType(data);
            return;
        }
    }
}
