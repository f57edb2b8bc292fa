package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;

import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.entities.BoomAction;
import com.melvevia.mpark.entities.InTollZone;
import com.melvevia.mpark.entities.ParkingLots;
import com.melvevia.mpark.entities.TollBooths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Round trips through the local database of the tables whose column lists are not in table order.
@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

	private final MparkDataSource ds = new MparkDataSource(RuntimeEnvironment.getApplication());

	@Test
	public void parkingLotReadsBackEveryColumnInPlace() {
		ParkingLots p = new ParkingLots();
		p.setParkingId(7); p.setDescription("Lot A"); p.setAuthority("City"); p.setLocation("Centre");
		p.setStreet("Main St"); p.setCity("Pune"); p.setStateName("MH"); p.setLatitude("18.5"); p.setLongitude("73.8");
		p.setTotalSpots(40); p.setSpotsInUse(3); p.setClientId(101); p.setBookingDays(5); p.setRadius("50");
		p.setOpenTime("08:00"); p.setCloseTime("22:00"); p.setCountry("IN"); p.setRegistered(1);
		ds.createParkingLots(p);
		ParkingLots r = ds.detailParkingLots("ID = 7");
		assertEquals("Lot A|City|Centre|Main St|Pune|MH|18.5|73.8|40|3|101|5|50|08:00|22:00|IN|1",
				r.getDescription() + "|" + r.getAuthority() + "|" + r.getLocation() + "|" + r.getStreet() + "|"
						+ r.getCity() + "|" + r.getStateName() + "|" + r.getLatitude() + "|" + r.getLongitude() + "|"
						+ r.getTotalSpots() + "|" + r.getSpotsInUse() + "|" + r.getClientId() + "|" + r.getBookingDays()
						+ "|" + r.getRadius() + "|" + r.getOpenTime() + "|" + r.getCloseTime() + "|" + r.getCountry()
						+ "|" + r.getRegistered());
	}

	@Test
	public void tollZoneEntryReadsBackEveryColumnInPlace() {
		InTollZone z = new InTollZone();
		z.setTimeIn("10/12/2026 09:00:00"); z.setTimeOut("10/12/2026 11:00:00"); z.setEnoughInAcct(1); z.setTollPaid(0);
		z.setAmountDue(30); z.setAmountPaid(20); z.setTransactionsId(11); z.setPhoneId(22); z.setVehiclesId(33);
		z.setParkingLotId(44); z.setFromWallet(99); z.setToWallet(101); z.setExpLicFrag("MH12"); z.setMaxSignal(-40);
		z.setDirection(2);
		InTollZone r = ds.createInTollZone(z);
		assertEquals("10/12/2026 09:00:00|10/12/2026 11:00:00|true|false|30|20|11|22|33|44|99|101|MH12|-40|2",
				r.getTimeIn() + "|" + r.getTimeOut() + "|" + r.isEnoughInAcct() + "|" + r.isTollPaid() + "|"
						+ r.getAmountDue() + "|" + r.getAmountPaid() + "|" + r.getTransactionsId() + "|" + r.getPhoneId()
						+ "|" + r.getVehiclesId() + "|" + r.getParkingLotId() + "|" + r.getFromWallet() + "|"
						+ r.getToWallet() + "|" + r.getExpLicFrag() + "|" + r.getMaxSignal() + "|" + r.getDirection());
	}

	@Test
	public void gateActionKeepsClientAndTokenAfterItsDescription() {
		BoomAction a = new BoomAction();
		a.setTimeIn("10/12/2026 09:00:00"); a.setTimeUpdated("10/12/2026 09:00:00"); a.setWifiZone("00:11:22:33:44:01");
		a.setPhoneMac("generic"); a.setPhoneNumber("9876543210"); a.setTollDeducted("0"); a.setBalance("0");
		a.setDirection(1); a.setParkingLotsId(1); a.setTollBoothsId(11); a.setVehicleId(5); a.setDescription("entry");
		a.setClientId(101); a.setToken("T0k3n"); a.setIsSynched(0);
		BoomAction r = ds.createBoomAction(a);
		assertEquals("00:11:22:33:44:01|1|1|11|5|101|T0k3n|0", r.getWifiZone() + "|" + r.getDirection() + "|"
				+ r.getParkingLotsId() + "|" + r.getTollBoothsId() + "|" + r.getVehicleId() + "|" + r.getClientId()
				+ "|" + r.getToken() + "|" + r.getIsSynched());
	}

	@Test
	public void tollBoothFoundByItsRelayAddressCarriesItForTheBluetoothMatch() {
		TollBooths b = new TollBooths();
		b.setSvrPkId(11); b.setParkingLotId(1L); b.setIsIn(1); b.setIsOut(0); b.setRelayNo(1);
		b.setRelayIp("LOT1_ENTRY"); b.setRouterIp("00:11:22:33:44:01"); b.setCommCodes("1N_1F"); b.setBeaconMacAddress("");
		ds.createTollBooths(b);
		TollBooths r = ds.getTollBooths("router_ip='00:11:22:33:44:01' and parking_lot_id=1").get(0);
		// BluetoothReceiver compares the found device with getRelayIp() and looks for "_THRU" in getRouterIp().
		assertEquals("00:11:22:33:44:01|LOT1_ENTRY|1N_1F|1", r.getRelayIp() + "|" + r.getRouterIp() + "|"
				+ r.getCommCodes() + "|" + r.getRelayNo());
	}
}
