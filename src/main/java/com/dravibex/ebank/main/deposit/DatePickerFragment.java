/*
 * Opens a system date picker preset to today and writes the picked date into a target TextView as
 * MM/YY, switching it from placeholder to entered-text gray. TopupForm.submit later reads that
 * label and treats the unchanged placeholder as no date chosen.
 */
package com.dravibex.ebank.main.deposit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public final class DatePickerFragment  extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
  TextView target;

  /**
   * The framework needs a no-argument constructor to re-create the fragment; target then stays
   * null.
   */
  public DatePickerFragment() {
  }

  public DatePickerFragment(TextView view)
  {
    this.target = view;
  }

  @Override
  public final Dialog onCreateDialog(Bundle args) {
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    return new DatePickerDialog(super.getActivity(), this, year, month, day);
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int day) {
    // Recreated by the system, the dialog has no label: the bank form it belonged to is gone.
    if (target == null) return;
    // DatePickerDialog months are zero-based, so month 2 becomes 3 and is padded to "03". Months
    // 10 to 12 stay as two digits.
    int realMonth = month + 1;
    String dateText;
    if (realMonth < 10) {
      // substring(2, 4) keeps the last two digits of a four-digit year.
      dateText = "0" + realMonth + "/" + String.valueOf(year).substring(2, 4);
    }
    else dateText = String.valueOf(realMonth) + "/" + String.valueOf(year).substring(2, 4);

    target.setText(dateText);
    target.setTextColor(Color.parseColor("#515151"));
  }

}
