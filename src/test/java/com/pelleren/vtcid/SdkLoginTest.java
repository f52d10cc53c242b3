package com.pelleren.vtcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dravibex.ebank.Ui;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.InitModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkLoginTest {
    final List<String> results = new ArrayList<>();
    final IVTCid host = (id, code, data) -> results.add(id + "/" + code + "/" + data);

    @Before
    public void servers() throws Exception {
        if (StandIns.start().find("alice") == null) StandIns.bank.open("alice", "secret1", 250).mobile = "0912345678";
        InitModel model = new InitModel();
        model.setPartnerId("101");
        model.setPrivateKey("partner-key");
        VTCid.initWithAppID(model);
    }

    @Test
    public void nativeLoginReportsTheAccount() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = VTCid.getInstance().login(host, app, 7);
        VTCidActivity screen = Robolectric.buildActivity(VTCidActivity.class, intent).setup().get();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "ĐĂNG NHẬP") != null);
        List<EditText> inputs = Ui.all(Ui.root(screen), EditText.class);
        inputs.get(0).setText("alice");
        inputs.get(1).setText("secret1");
        Ui.text(Ui.root(screen), "ĐĂNG NHẬP").performClick();
        Ui.waitFor(() -> !results.isEmpty());
        assertEquals("1/-1", results.get(0).substring(0, 4));
        assertNotNull(VTCid.getInstance().getAccount());
        assertEquals("alice", VTCid.getInstance().getAccount().getAccount());
    }
}
