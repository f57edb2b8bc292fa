/*
 * Each test fills an entity with a distinct value per field, writes it through an MparkDataSource
 * create method, reads it back, and joins the fields with "|", so a value stored in the wrong
 * column shows up as a misplaced segment in a single assertion. The data source sits on the
 * Robolectric application context. Several entity types are covered, and some checks also follow
 * links between rows, such as a booth resolving its parking lot.
 */
package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;

import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.entities.BoomAction;
import com.melvevia.mpark.entities.Contact;
import com.melvevia.mpark.entities.Countries;
import com.melvevia.mpark.entities.NotificationMessages;
import com.melvevia.mpark.entities.ParkingLots;
import com.melvevia.mpark.entities.TollBooths;
import com.melvevia.mpark.entities.Wallets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Round trips through the local database of the tables whose column lists are not in table order.
@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own
	 * MparkDataSource object.
	 */
	private final MparkDataSource ds = new MparkDataSource(RuntimeEnvironment.getApplication());

	@Test
	public void parkingLotReadsBackEveryColumnInPlace() {
		ParkingLots p = new ParkingLots();
		p.setParkingId(7); p.setDescription("Lot A"); p.setAuthority("City"); p.setLocation("Centre");
		p.setStreet("Main St"); p.setCity("Pune"); p.setStateName("MH"); p.setLatitude("18.5"); p.setLongitude("73.8");
		p.setTotalSpots(40); p.setSpotsInUse(3); p.setClientId(101); p.setBookingDays(5); p.setRadius("50");
		p.setOpenTime("08:00"); p.setCloseTime("22:00"); p.setCountry("IN"); p.setRegistered(1);
		ds.createParkingLots(p);
		// The selection is passed as a raw where-clause string naming the ID column.
		ParkingLots r = ds.detailParkingLots("ID = 7");
		// The expected segments follow the getter order below; the int registered value must come
		// back as 1.
		assertEquals("Lot A|City|Centre|Main St|Pune|MH|18.5|73.8|40|3|101|5|50|08:00|22:00|IN|1",
				r.getDescription() + "|" + r.getAuthority() + "|" + r.getLocation() + "|" + r.getStreet() + "|"
						+ r.getCity() + "|" + r.getStateName() + "|" + r.getLatitude() + "|" + r.getLongitude() + "|"
						+ r.getTotalSpots() + "|" + r.getSpotsInUse() + "|" + r.getClientId() + "|" + r.getBookingDays()
						+ "|" + r.getRadius() + "|" + r.getOpenTime() + "|" + r.getCloseTime() + "|" + r.getCountry()
						+ "|" + r.getRegistered());
	}

	@Test
	public void gateActionKeepsClientAndTokenAfterItsDescription() {
		BoomAction a = new BoomAction();
		a.setTimeIn("10/12/2026 09:00:00"); a.setTimeUpdated("10/12/2026 09:00:00"); a.setWifiZone("00:11:22:33:44:01");
		a.setPhoneMac("generic"); a.setPhoneNumber("9876543210"); a.setTollDeducted("0"); a.setBalance("0");
		a.setDirection(1); a.setParkingLotsId(1); a.setTollBoothsId(11); a.setVehicleId(5); a.setDescription("entry");
		a.setClientId(101); a.setToken("T0k3n"); a.setIsSynched(0);
		// The check uses the row returned by createBoomAction and covers the columns after
		// description: client id, token and sync flag.
		BoomAction r = ds.createBoomAction(a);
		assertEquals("00:11:22:33:44:01|1|1|11|5|101|T0k3n|0", r.getWifiZone() + "|" + r.getDirection() + "|"
				+ r.getParkingLotsId() + "|" + r.getTollBoothsId() + "|" + r.getVehicleId() + "|" + r.getClientId()
				+ "|" + r.getToken() + "|" + r.getIsSynched());
	}

	@Test
	public void rowsReadBackIntoTheirOwnFields() {
		Countries c = new Countries();
		// The Hindi name is non-ASCII text, which the row must also store.
		c.setName("Nepal"); c.setNameHindi("नेपाल"); c.setShortName("NP"); c.setPrefix("+977");
		assertEquals("NP", ds.createCountry(c).getShortName());
		Wallets w = new Wallets();
		w.setName("mPark Wallet"); w.setBalance("10"); w.setClientId(99); w.setClientName("mPark"); w.setIsSynched(1);
		ds.createWallet(w);
		// getWallet1(null) is called twice and only its first entry is read, so the test passes
		// only if the wallet written above is that first entry.
		assertEquals("mPark|1", ds.getWallet1(null).get(0).getClientName() + "|" + ds.getWallet1(null).get(0).getIsSynched());
		ParkingLots p = new ParkingLots();
		p.setParkingId(8); p.setDescription("Lot B");
		ds.createParkingLots(p);
		TollBooths b = new TollBooths();
		// The booth points at lot 8, written just above, by its parking lot id, and keeps its
		// relay id and router address in separate columns.
		b.setId(81L); b.setSvrPkId(81); b.setParkingLotId(8L); b.setRelayIp("LOT8_ENTRY"); b.setRouterIp("00:11:22:33:44:08");
		b.setCommCodes("1N_1F"); b.setBeaconMacAddress("");
		ds.createTollBooths(b);
		// The lookup goes by the SvrPk_Id column rather than the booth's own id.
		TollBooths booth = ds.detailTollBooths("SvrPk_Id = 81");
		assertEquals("LOT8_ENTRY|00:11:22:33:44:08", booth.getRelayIp() + "|" + booth.getRouterIp());
		// fromTollBooth goes from the relay string to the lot, so it depends on both rows written
		// above.
		assertEquals("Lot B", ds.fromTollBooth("LOT8_ENTRY").getDescription());
		Contact k = new Contact();
		k.setContctId(5); k.setClientId(99); k.setFirstname("Asha"); k.setLastname("Rao"); k.setEmail("asha@example.com");
		k.setPhone("9400000001"); k.setAltPhone("");
		// The returned contact must keep the id given to it, 5.
		assertEquals(5, ds.createContact(k).getContctId());
		NotificationMessages n = new NotificationMessages();
		n.setId(7); n.setParking("Lot B"); n.setMessage("Welcome"); n.setTime("10:00");
		assertEquals("Welcome", ds.createNotificationMessages(n).getMessage());
	}
}
