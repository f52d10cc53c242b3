/*
 * Builds the final confirmation view: a header row, then a scrolling column with a title, an HTML
 * message and a done button, followed by footer links. doneButton is public so SuccessScreen can
 * attach its close handler.
 */
package com.pelleren.vtcid.lib.phone;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.pelleren.vtcid.lib.common.UiFactory;

public final class SuccessPanel {
	public LinearLayout root;
	public Button doneButton;
	private String phone = "";

    public SuccessPanel(Context context)
    {
		this.root = new LinearLayout(context);
		this.root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.root.setOrientation(LinearLayout.VERTICAL);
		this.root.setBackgroundColor(UiFactory.colorWhite);
		LinearLayout linearLayout = UiFactory.createSectionRow(context, "");
		root.addView(linearLayout);
		linearLayout = UiFactory.createScrollContainer(context, root);
		LinearLayout.LayoutParams layoutParameters = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// The message and the button share this params object, with 5 dp margins on the sides and
		// top.
		layoutParameters.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), 0);

		UiFactory.addLabel(context, linearLayout, "Chúc mừng bạn!");

		// The %s is filled from the phone field once, while the panel is built, so later changes
		// to the field would not reach the text.
		String content = String.format("Bạn đã cập nhật Số điện thoại thành công. <br> Bạn có thể sử dụng Số điện thoại %s để bảo vệ tài khoản", this.phone);
		UiFactory.createHtmlText(context, linearLayout, layoutParameters, content);

		doneButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		doneButton.setLayoutParams(layoutParameters);
		doneButton.setText("HOÀN TẤT");
		linearLayout.addView(doneButton);

		root.addView(UiFactory.createFooterLinks(context));
	}
}
