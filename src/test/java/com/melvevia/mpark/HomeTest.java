/*
 * Screen tests for the dashboard and its menus, each starting from a fresh sign-in through home()
 * and checking the next started intent with assertOpens. The home side list and the settings
 * screen's drawer are driven by item position, so both must share the order of MENU with Logout
 * after it. Work the screens finish later (logout, balance sync, notification loading) is polled
 * with await rather than read once. The balance test sends a real HTTP request to the back end
 * named by serviceUrl and depends on its reply.
 */
package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;

import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.dto.TollMessagesDTO;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.JavaScriptBalance;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.screen.AboutActivity;
import com.melvevia.mpark.screen.BalanceActivity;
import com.melvevia.mpark.screen.BookActivity;
import com.melvevia.mpark.screen.HelpActivity;
import com.melvevia.mpark.screen.HistoryActivity;
import com.melvevia.mpark.screen.LoginActivity;
import com.melvevia.mpark.screen.MdashBoardActivityB;
import com.melvevia.mpark.screen.Notification;
import com.melvevia.mpark.screen.RegisterOptionActivity;
import com.melvevia.mpark.screen.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Home (MdashBoardActivityB), the side menus, Logout, Balance, Help, About and the Notification list.
public class HomeTest extends ScreenTestBase {

	/**
	 * Position i of both side menus must open MENU[i]; position 5, just past this array, is
	 * Logout.
	 */
	private static final Class<?>[] MENU = { MdashBoardActivityB.class, BalanceActivity.class, HistoryActivity.class,
			SettingsActivity.class, HelpActivity.class };

	private MdashBoardActivityB home(String phone) {
		signedIn(phone);
		return Robolectric.buildActivity(MdashBoardActivityB.class).setup().get();
	}

	private void assertOpens(Activity from, Class<?> screen) {
		assertEquals(screen.getName(), nextScreen(from).getComponent().getClassName());
	}

	private void pick(ListView menu, int item) {
		// A row view is built from the adapter so the click goes through the list's item listener,
		// with the position passed as both position and id.
		menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
	}

	@Test
	public void homeButtonsAndBothSideMenusOpenTheirScreens() {
		MdashBoardActivityB home = home("9400000001");
		int[] buttons = { R.id.btnAddMoney, R.id.btnTransactionHistory, R.id.btnSettings, R.id.btnHelp };
		Class<?>[] screens = { BalanceActivity.class, HistoryActivity.class, SettingsActivity.class, HelpActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			click(home, buttons[i]);
			assertOpens(home, screens[i]);
		}
		((ViewGroup) home.findViewById(R.id.mainlayout)).getChildAt(4).performClick();
		assertOpens(home, BookActivity.class);
		ListView sideList = home.findViewById(R.id.sideList);
		click(home, R.id.sideMenuimg);
		assertTrue(sideList.isShown());
		SettingsActivity drawerScreen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ListView drawer = (ListView) drawerScreen.findViewById(R.id.left_drawer);
		click(drawerScreen, R.id.imageview);
		DrawerLayout drawerLayout = (DrawerLayout) drawerScreen.findViewById(R.id.drawer_layout);
		// The drawer opens with an animation, so the test polls until it reports open.
		await(() -> {
			drawerLayout.computeScroll(); // the slide goes on as the screen is drawn
			return drawerLayout.isDrawerOpen(drawer);
		});
		// Both lists are checked in the same pass, position by position, against the same expected
		// screen.
		for (int i = 0; i < MENU.length; i++) {
			pick(sideList, i);
			assertOpens(home, MENU[i]);
			pick(drawer, i);
			assertOpens(drawerScreen, MENU[i]);
		}
	}

	@Test
	public void logoutAsksThenClearsTheLoginAndOpensLogin() {
		MdashBoardActivityB home = home("9400000002");
		SettingsActivity drawerScreen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		for (Activity screen : new Activity[] { home, drawerScreen }) {
			// LoginStatus is reset to true on each pass so the second screen's logout also starts
			// from a logged-in state.
			MparkPreferences.savePreferences("LoginStatus", true, context);
			ListView menu = screen.findViewById(screen == home ? R.id.sideList : R.id.left_drawer);
			pick(menu, 5);
			assertTrue(dialogText().contains(context.getString(R.string.LogoutMessage)));
			// Showing the confirmation alone must not clear the login flag.
			assertTrue(MparkPreferences.loadBooleanPreferences("LoginStatus", context));
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// After confirming, the flag is cleared in the background, so the test waits for it.
			await(() -> !MparkPreferences.loadBooleanPreferences("LoginStatus", context));
			assertOpens(screen, LoginActivity.class);
		}
	}

	// A top-up made elsewhere (on the back end) reaches the balance page once the screen syncs.
	@Test
	public void balancePageShowsTheWalletsSyncedFromTheServer() throws Exception {
		MdashBoardActivityB home = home("9400000003");
		// The top-up is sent straight to the back end with the user's token and the reply is
		// ignored; the app can learn of it only by syncing.
		HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(context.getString(R.string.serviceUrl)
				+ "scratchcard?cardNumber=111122223333&faceValue=100&token="
				+ MparkPreferences.loadStringPreferences("Token", context))).build(), HttpResponse.BodyHandlers.discarding());
		click(home, R.id.btnAddMoney);
		BalanceActivity balance = follow(home, BalanceActivity.class);
		// Opening the balance screen triggers the sync that stores exactly one transaction, the
		// scratch card top-up.
		await(() -> new MparkDataSource(context).getTransations(null).size() == 1);
		assertEquals("Scratch Card", new MparkDataSource(context).getTransations(null).get(0).getMerchant());
		WebView page = balance.findViewById(R.id.webBalance);
		assertEquals("file:///android_asset/home.html", shadowOf(page).getLastLoadedUrl());
		// The page must be reloaded after the sync so it shows the new balance.
		await(() -> shadowOf(page).getReloadInvocations() > 0);
		Object bridge = shadowOf(page).getJavascriptInterface("AndroidFunction");
		String script = new String(context.getAssets().open("home.html").readAllBytes());
		// Every AndroidFunction.name( call in home.html must match a public no-argument method
		// carrying @JavascriptInterface; otherwise getMethod throws or the annotation is null.
		Matcher called = Pattern.compile("AndroidFunction\\.(\\w+)\\(").matcher(script);
		while (called.find()) {
			assertNotNull(called.group(1), bridge.getClass().getMethod(called.group(1)).getAnnotation(JavascriptInterface.class));
		}
		// The face value of 100 is shown with two decimals, 100.00.
		assertEquals("100.00", ((JavaScriptBalance) bridge).getTotalBalance());
		assertTrue(((JavaScriptBalance) bridge).getWallets().contains("{\"name\":\"mPark Wallet\",\"balance\":\"100.00\"}"));
		((JavaScriptBalance) bridge).closeBalance();
		assertTrue(balance.isFinishing());
	}

	@Test
	public void helpShowsAndCallsCustomerCare() {
		MdashBoardActivityB home = home("9400000004");
		click(home, R.id.btnHelp);
		HelpActivity help = follow(home, HelpActivity.class);
		// The help text ends with a period, while the dialled URI below has no dashes or period.
		assertEquals("+91-5550100123.", texts(help.findViewById(R.id.help_number)).trim());
		click(help, R.id.button_call);
		Intent call = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+915550100123", call.getDataString());
	}

	@Test
	public void aboutOpensFromTheStartOptions() {
		RegisterOptionActivity options = Robolectric.buildActivity(RegisterOptionActivity.class).setup().get();
		click(options, R.id.btnAbout);
		follow(options, AboutActivity.class);
	}

	@Test
	public void notificationListShowsTheStoredMessages() {
		Notification none = Robolectric.buildActivity(Notification.class).setup().get();
		// With no stored messages, the list shows a placeholder line instead of being empty.
		await(() -> texts(none.findViewById(R.id.list)).contains("There are no new Notifications"));
		TollMessagesDTO message = new TollMessagesDTO();
		message.setTollMessageId(7L);
		message.setPlazaName("FC Road Multilevel Parking");
		message.setTollMessage("Welcome to FC Road Multilevel Parking");
		message.setTollTime("01/06/2024 10:15:00");
		// Storing one message is enough for a newly built list to show it as three lines: plaza,
		// message, time.
		BussinessLogic.setAllNotification(Arrays.asList(message), context);
		Notification list = Robolectric.buildActivity(Notification.class).setup().get();
		// Using equals, not contains, also proves the placeholder line is gone.
		await(() -> texts(list.findViewById(R.id.list))
				.equals("FC Road Multilevel Parking\nWelcome to FC Road Multilevel Parking\n01/06/2024 10:15:00\n"));
	}
}
