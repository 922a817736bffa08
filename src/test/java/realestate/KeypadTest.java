package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import activity.InvestmentActivity;
import activity.MainActivity;
import activity.MediationActivity;
import activity.MediationResultActivity;
import activity.OptionActivity;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The shell's number pad: it opens with the soft keyboard, types into the focused field and calculates the tab. */
@RunWith(RobolectricTestRunner.class)
public class KeypadTest extends CalcTest
{
	/**
	 * A rate field swaps the pad's 계산 key for a dot; a fee field brings it back. The keys type 5억 into the
	 * sale amount and 계산 asks for the VAT, then shows the fee.
	 */
	@Test
	public void padTypesAndCalculatesTheCurrentTab()
	{
		MainActivity main = startApp();
		PopupWindow pad = ReflectionHelpers.getField(main, "popup_keyboard");
		InvestmentActivity investment = openTab(main, R.id.btn_investment);
		investment.findViewById(R.id.rentInterestEdit).requestFocus();
		assertEquals(View.GONE, key(pad, R.id.btn_calcul).getVisibility());
		assertEquals(View.VISIBLE, key(pad, R.id.btn_dot).getVisibility());

		MediationActivity tab = openTab(main, R.id.btn_mediation);
		tab.findViewById(R.id.sellEdit).requestFocus();
		assertTrue(showKeyboard(main).isShowing());
		assertEquals(View.VISIBLE, key(pad, R.id.btn_calcul).getVisibility());
		key(pad, R.id.btn_5).performClick();
		key(pad, R.id.btn_00).performClick();
		key(pad, R.id.btn_000).performClick();
		key(pad, R.id.btn_000).performClick();
		assertEquals("500,000,000원", text(tab, R.id.sellEdit));

		key(pad, R.id.btn_calcul).performClick();
		Dialog vat = ShadowDialog.getLatestDialog();
		vat.findViewById(R.id.calculateBtn).performClick();
		assertFalse(vat.isShowing());
		MediationResultActivity result = started(tab, MediationResultActivity.class);
		assertEquals("2,200,000원", text(result, R.id.Mediation_TextView_Mediation_Vat_Final_Result));
	}

	/** Turned off in the options, the pad stays closed when the keyboard opens. */
	@Test
	public void optionTurnsThePadOff()
	{
		MainActivity main = startApp();
		tab(main, "DashboardActivity").findViewById(R.id.btn_option).performClick();
		OptionActivity options = started(main, OptionActivity.class);
		options.findViewById(R.id.switch_virtual_keyboard).performClick();
		options.finish();

		MediationActivity tab = openTab(main, R.id.btn_mediation);
		tab.findViewById(R.id.sellEdit).requestFocus();
		assertFalse(showKeyboard(main).isShowing());
	}

	/**
	 * The soft keyboard opening: the detector view laid over the window gets 200 px shorter (until the next layout
	 * pass, which the paused frames hold off).
	 */
	private static PopupWindow showKeyboard(MainActivity main)
	{
		View detector = ReflectionHelpers.getField(main, "softKeyboardDecector");
		int width = detector.getWidth();
		int height = detector.getHeight() - 200;
		ShadowChoreographer.setPaused(true);
		detector.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		detector.layout(detector.getLeft(), detector.getTop(), detector.getLeft() + width, detector.getTop() + height);
		ShadowLooper.idleMainLooper();
		return ReflectionHelpers.getField(main, "popup_keyboard");
	}

	private static View key(PopupWindow pad, int id)
	{
		return pad.getContentView().findViewById(id);
	}
}
