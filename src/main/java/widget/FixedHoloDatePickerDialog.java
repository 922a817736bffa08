package widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * A DatePickerDialog that always shows the Holo spinners instead of the calendar. The Holo dialog
 * theme gives spinner mode everywhere except Android 7.0 (API 24), which ignores it; there the
 * picker's calendar delegate is swapped for the spinner delegate. If that swap fails the dialog
 * still works, in calendar mode.
 */
public class FixedHoloDatePickerDialog extends DatePickerDialog {

	public FixedHoloDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
		super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, listener, year, monthOfYear, dayOfMonth);

		if (Build.VERSION.SDK_INT == 24) {
			forceSpinnerMode(year, monthOfYear, dayOfMonth);
		}
	}

	private void forceSpinnerMode(int year, int monthOfYear, int dayOfMonth) {
		try {
			DatePicker datePicker = getDatePicker();

			Class<?> delegateClass = Class.forName("android.widget.DatePicker$DatePickerDelegate");
			Field delegateField = getField(DatePicker.class, delegateClass, "mDelegate");
			if (delegateField == null)
				return;

			Object delegate = delegateField.get(datePicker);
			Class<?> spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate");
			if (delegate == null || delegate.getClass() == spinnerDelegateClass)
				return;

			datePicker.removeAllViews();
			Constructor<?> constructor = spinnerDelegateClass.getDeclaredConstructor(DatePicker.class, Context.class, AttributeSet.class, int.class, int.class);
			constructor.setAccessible(true);
			Object spinnerDelegate = constructor.newInstance(datePicker, getContext(), null, android.R.attr.datePickerStyle, 0);
			delegateField.set(datePicker, spinnerDelegate);

			datePicker.init(year, monthOfYear, dayOfMonth, this);
			datePicker.setCalendarViewShown(false);
			datePicker.setSpinnersShown(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The declared field of owner with the given name and type, made accessible, or null.
	 */
	private static Field getField(Class<?> owner, Class<?> type, String name) {
		try {
			Field field = owner.getDeclaredField(name);
			if (!type.isAssignableFrom(field.getType()))
				return null;
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			return null;
		}
	}
}
