// Stand-in for mPark's back end, which cannot be had here: a small HTTP server on 127.0.0.1 answering the calls
// BussinessLogic makes under serviceUrl (http://127.0.0.1:18080/mpark/). It keeps accounts, OTPs, tokens, vehicles,
// wallets, history, bookings and gate transactions in memory, reads its reference data (countries, vehicle classes,
// parking lots, toll booths, cell towers, tariffs, scratch cards, exemption codes) from seed.json, and computes
// every answer from that state and the request. Always HTTP 200 with JSON; refusals say why in "text".
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MparkBackend {

	static final ObjectMapper JSON = new ObjectMapper();
	private static final String ROOT = "/mpark/";
	private static final long MPARK_CLIENT = 99;
	private static final String[] PROFILE = {"firstname", "lastname", "email", "street", "city", "stateName",
			"postalCode", "organization", "driversLicense"};
	private static final String[] LOT_KEYS = {"parkingId", "description", "authority", "chargesComment", "conditions",
			"totalSpots", "spotsInUse", "location", "street", "city", "stateName", "cellphoneTowerid", "emergencyContacts",
			"clientId", "latitude", "longitude", "updatedOn", "registered", "bookingDays", "openTime", "closeTime",
			"levelWay", "levelBlock", "levelSpace"};
	private static final String[] AVAILABLE_KEYS = {"parkingId", "description", "chargesComment", "totalSpots",
			"spotsInUse", "location", "street", "city", "stateName", "latitude", "longitude", "clientId", "registered",
			"openTime", "closeTime", "radius"};
	private static final String[] INFO_KEYS = {"parkingId", "description", "authority", "chargesComment", "conditions",
			"totalSpots", "spotsInUse", "location", "street", "city", "stateName", "latitude", "longitude", "clientId",
			"registered", "radius", "openTime", "closeTime", "cellphoneTowerid", "emergencyContacts", "bookingDays"};

	private final HttpServer server;
	private final Map<String, Handler> routes = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private long lastId = 1000;

	// Reference data as read from seed.json; lots' spotsInUse and the cards' and codes' "used" change with use.
	private final JsonNode seed;
	private final Map<Long, Account> accounts = new LinkedHashMap<>();
	private final Map<String, String> otps = new HashMap<>();
	private final Map<Long, Booking> bookings = new LinkedHashMap<>();
	private final Map<Long, ObjectNode> booms = new HashMap<>();
	private final Map<String, Order> orders = new HashMap<>();

	private static class Account {
		long id, phoneId;
		String phone, country, password, token;
		final Map<String, String> profile = new HashMap<>();
		final List<ObjectNode> vehicles = new ArrayList<>();
		final List<Wallet> wallets = new ArrayList<>();
		final List<ObjectNode> history = new ArrayList<>();

		String email() {
			return profile.getOrDefault("email", "");
		}
	}

	private static class Wallet {
		final long id, clientId;
		final String clientName;
		double balance;

		Wallet(long id, long clientId, String clientName) {
			this.id = id;
			this.clientId = clientId;
			this.clientName = clientName;
		}
	}

	private record Booking(long id, long accountId, ObjectNode lot, String vehicleNumber, Date from, Date to) {
	}

	private record Order(long accountId, double amount) {
	}

	// One request: the query parameters (decoded once) and the JSON body ({} for a GET).
	private record Req(Map<String, String> query, JsonNode body) {
		String q(String name) {
			return query.getOrDefault(name, "").trim();
		}

		// A value the app URL-encoded itself arrives encoded once more.
		String enc(String name) {
			return URLDecoder.decode(q(name), UTF_8).trim();
		}

		long num(String name) {
			return parse(q(name));
		}

		String b(String key) {
			JsonNode n = body.get(key);
			return n == null || n.isNull() ? "" : n.asText().trim();
		}

		long bnum(String key) {
			return body.path(key).asLong(-1);
		}
	}

	private interface Handler {
		ObjectNode handle(Req r);
	}

	private interface UserHandler {
		ObjectNode handle(Req r, Account a);
	}

	private MparkBackend(int port) throws IOException {
		seed = JSON.readTree(new File("stubs/backend/seed.json"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(ROOT, this::serve);
		accountRoutes();
		referenceRoutes();
		vehicleRoutes();
		paymentRoutes();
		bookingRoutes();
		gateRoutes();
	}

	public static MparkBackend start(int port) {
		try {
			MparkBackend backend = new MparkBackend(port);
			backend.server.start();
			return backend;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	// ---------------------------------------------------------------- HTTP plumbing

	// The server's single dispatcher thread runs every exchange, so the state needs no locks.
	private void serve(HttpExchange ex) throws IOException {
		ObjectNode answer;
		try {
			String path = ex.getRequestURI().getPath().substring(ROOT.length());
			Handler h = routes.get(path);
			byte[] in = ex.getRequestBody().readAllBytes();
			JsonNode body = in.length == 0 ? JSON.createObjectNode() : JSON.readTree(in);
			answer = h == null ? fail("Unknown service " + path + ".")
					: h.handle(new Req(query(ex.getRequestURI().getRawQuery()), body));
		} catch (Exception e) {
			answer = fail("The server could not handle the request: " + e.getMessage());
		}
		byte[] out = JSON.writeValueAsBytes(answer);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	// RestTemplate writes a space as %20 and leaves '+' as it is, so a '+' here is a plus sign.
	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), UTF_8));
				}
			}
		}
		return q;
	}

	// Routes for a signed-in user: the token (query "token" or body "token") must be the account's current one,
	// and the account id, when one is sent (query or body "accountId", not 0), must be that account's.
	private void user(String path, UserHandler h) {
		routes.put(path, r -> {
			String token = r.query.containsKey("token") ? r.enc("token") : URLDecoder.decode(r.b("token"), UTF_8);
			long id = r.query.containsKey("accountId") ? r.num("accountId") : r.bnum("accountId");
			for (Account a : accounts.values()) {
				if (token.equals(a.token) && (id <= 0 || id == a.id)) {
					return h.handle(r, a);
				}
			}
			return fail("Your session is not valid. Please log in again.");
		});
	}

	private static ObjectNode status(String type, String text) {
		ObjectNode n = JSON.createObjectNode();
		n.put("statusType", type);
		n.put("text", text);
		return n;
	}

	private static ObjectNode ok(String text) {
		return status("success", text);
	}

	private static ObjectNode fail(String text) {
		return status("failure", text);
	}

	private static ObjectNode with(ObjectNode n, String key, JsonNode value) {
		n.set(key, value);
		return n;
	}

	private static ArrayNode list(List<? extends JsonNode> items) {
		return JSON.createArrayNode().addAll(items);
	}

	private static ObjectNode pick(JsonNode from, String... keys) {
		ObjectNode n = JSON.createObjectNode();
		for (String k : keys) {
			if (from.has(k)) {
				n.set(k, from.get(k));
			}
		}
		return n;
	}

	private List<ObjectNode> table(String name) {
		List<ObjectNode> rows = new ArrayList<>();
		seed.get(name).forEach(n -> rows.add((ObjectNode) n));
		return rows;
	}

	private List<ObjectNode> where(String table, String key, long value) {
		List<ObjectNode> rows = new ArrayList<>();
		for (ObjectNode n : table(table)) {
			if (n.path(key).asLong() == value) {
				rows.add(n);
			}
		}
		return rows;
	}

	private ObjectNode find(String table, String key, String value) {
		for (ObjectNode n : table(table)) {
			if (n.path(key).asText().equalsIgnoreCase(value)) {
				return n;
			}
		}
		return null;
	}

	private ObjectNode lot(long id) {
		List<ObjectNode> lots = where("parkingLots", "parkingId", id);
		return lots.isEmpty() ? null : lots.get(0);
	}

	private static long parse(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static double amount(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	private static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	private static String format(String pattern, Date d) {
		return new SimpleDateFormat(pattern).format(d);
	}

	private long nextId() {
		return ++lastId;
	}

	private String newToken() {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 32; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- accounts

	private Account byPhone(String phone) {
		for (Account a : accounts.values()) {
			if (a.phone.equals(phone)) {
				return a;
			}
		}
		return null;
	}

	private ObjectNode sendOtp(String phone) {
		String otp = String.format("%05d", random.nextInt(100000));
		otps.put(phone, otp);
		return ok("An OTP has been sent to " + phone + ".").put("otp", otp);
	}

	private boolean useOtp(String phone, String otp) {
		if (otp.isEmpty() || !otp.equals(otps.get(phone))) {
			return false;
		}
		otps.remove(phone);
		return true;
	}

	private ObjectNode signedIn(Account a, String text) {
		a.token = newToken();
		ObjectNode c = JSON.createObjectNode();
		for (String k : PROFILE) {
			c.put(k, a.profile.getOrDefault(k, ""));
		}
		c.put("password", a.password).put("phone", a.phone).put("accountId", "" + a.id)
				.put("phoneId", "" + a.phoneId).put("countryName", a.country);
		return with(ok(text).put("name", "" + a.id).put("token", a.token), "customerDTO", c);
	}

	private void accountRoutes() {
		routes.put("signupotp", r -> {
			String phone = r.q("phone");
			if (!phone.matches("[0-9]{10}")) {
				return fail("Please enter a valid 10 digit phone number.");
			}
			if (find("countries", "name", r.q("country")) == null) {
				return fail("mPark is not available in " + r.q("country") + ".");
			}
			return byPhone(phone) != null ? fail("This phone number is already registered. Please log in.") : sendOtp(phone);
		});
		routes.put("loginotp", r -> byPhone(r.q("phone")) == null
				? fail("No account is registered with this phone number. Please sign up.") : sendOtp(r.q("phone")));
		routes.put("signup", r -> {
			String phone = r.b("phoneNumber");
			if (byPhone(phone) != null) {
				return fail("This phone number is already registered. Please log in.");
			}
			if (!useOtp(phone, r.b("password"))) {
				return fail("The OTP is wrong or has expired.");
			}
			Account a = new Account();
			a.id = nextId();
			a.phoneId = nextId();
			a.phone = phone;
			a.country = r.b("country");
			a.password = r.b("password");
			for (String k : PROFILE) {
				a.profile.put(k, r.b(k));
			}
			for (ObjectNode c : table("clients")) {
				a.wallets.add(new Wallet(nextId(), c.get("clientId").asLong(), c.get("clientName").asText()));
			}
			accounts.put(a.id, a);
			return signedIn(a, "Registration successful.");
		});
		// One mapping for both log-ins: phone + otp, or username (the phone) + password.
		routes.put("login", r -> {
			if (r.query.containsKey("username")) {
				Account a = byPhone(r.q("username"));
				return a == null || !a.password.equals(r.enc("password")) ? fail("The phone number or password is wrong.")
						: signedIn(a, "Successfully Logged In");
			}
			Account a = byPhone(r.q("phone"));
			if (a == null) {
				return fail("No account is registered with this phone number. Please sign up.");
			}
			return useOtp(a.phone, r.q("otp")) ? signedIn(a, "Successfully Logged In") : fail("The OTP is wrong or has expired.");
		});
		user("getcustdetails", (r, a) -> {
			ObjectNode n = with(ok(""), "vehicleDTOs", list(a.vehicles));
			return with(with(n, "availableParkingsDTOs", availableParkings()), "wallets", wallets(a));
		});
		user("updateprofile", (r, a) -> {
			for (String k : PROFILE) {
				a.profile.put(k, r.b(k));
			}
			if (!r.b("country").isEmpty()) {
				a.country = r.b("country");
			}
			return ok("Profile updated successfully.");
		});
		routes.put("changepassword", r -> {
			Account a = accounts.get(r.bnum("accountId"));
			if (a == null) {
				return fail("Unknown account.");
			}
			if (!a.password.equals(r.b("oldPassword"))) {
				return fail("The old password is wrong.");
			}
			if (r.b("newPassword").isEmpty()) {
				return fail("Please enter a new password.");
			}
			a.password = r.b("newPassword");
			return ok("Password changed successfully.");
		});
		routes.put("forgotpassword", r -> {
			Account a = byPhone(r.q("mobile"));
			if (a == null || a.email().isEmpty() || !a.email().equalsIgnoreCase(r.q("email"))) {
				return fail("No account matches this e-mail address and mobile number.");
			}
			return ok("Your password has been sent to " + a.email() + ".");
		});
		routes.put("porttodevice", r -> {
			Account a = byPhone(r.b("previousPhoneNumber"));
			String phone = r.b("newPhoneNumber");
			if (a == null || a.email().isEmpty() || !a.email().equalsIgnoreCase(r.b("email"))) {
				return fail("No account matches this phone number and e-mail address.");
			}
			if (!phone.matches("[0-9]{10}")) {
				return fail("Please enter a valid 10 digit phone number.");
			}
			if (!phone.equals(a.phone) && byPhone(phone) != null) {
				return fail("The new phone number is already registered with another account.");
			}
			a.phone = phone;
			a.phoneId = nextId();
			a.token = null;
			return ok("Account ported to new device successfully.");
		});
	}

	// ---------------------------------------------------------------- reference data

	private ArrayNode availableParkings() {
		ArrayNode list = JSON.createArrayNode();
		for (ObjectNode lot : table("parkingLots")) {
			list.add(with(pick(lot, AVAILABLE_KEYS), "contactDTOs", list(where("contacts", "clientId", lot.get("clientId").asLong()))));
		}
		return list;
	}

	private void referenceRoutes() {
		routes.put("countries", r -> with(ok(""), "countries", seed.get("countries")));
		routes.put("vehicleconfig/1", r -> with(ok(""), "classVehicleDTOs", seed.get("vehicleClasses")));
		routes.put("tolllocations", r -> with(ok(""), "tollCellLocationDTOs", seed.get("cellTowers")));
		user("tollbooths", (r, a) -> with(ok(""), "tollBoothsDTOs", seed.get("tollBooths")));
		user("parkinglots", (r, a) -> {
			ArrayNode list = JSON.createArrayNode();
			table("parkingLots").forEach(lot -> list.add(pick(lot, LOT_KEYS)));
			return with(ok(""), "parkingLotsDTOs", list);
		});
		user("currenttolls", (r, a) -> with(ok(""), "currentTollsDTOs", seed.get("tariffs")));
		user("parkings", (r, a) -> with(ok(""), "availableParkingsDTOs", availableParkings()));
		user("parkinginfo", (r, a) -> {
			ArrayNode list = JSON.createArrayNode();
			for (ObjectNode lot : table("parkingLots")) {
				long id = lot.get("parkingId").asLong();
				ObjectNode info = with(pick(lot, INFO_KEYS), "boothsDTOs", list(where("tollBooths", "tollPlazas", id)));
				with(info, "contactDTOs", list(where("contacts", "clientId", lot.get("clientId").asLong())));
				list.add(with(info, "tollsDTOs", list(where("tariffs", "parkingLotId", id))));
			}
			return with(ok(""), "parkingInfos", list);
		});
	}

	// ---------------------------------------------------------------- vehicles

	private static String plateKey(String plate) {
		return plate.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
	}

	private ObjectNode vehicleByPlate(String plate) {
		for (Account a : accounts.values()) {
			for (ObjectNode v : a.vehicles) {
				if (plateKey(v.get("licenseplate").asText()).equals(plateKey(plate))) {
					return v;
				}
			}
		}
		return null;
	}

	private static ObjectNode vehicleOf(Account a, long id) {
		for (ObjectNode v : a.vehicles) {
			if (v.get("vehicleId").asLong() == id) {
				return v;
			}
		}
		return null;
	}

	private static ObjectNode vehicle(Req r, Account a, long id, boolean exempt) {
		ObjectNode v = JSON.createObjectNode().put("vehicleId", id).put("vehicleClassId", r.bnum("vehicleClassId"));
		for (String k : new String[] {"description", "axelNumber", "licenseplate", "make", "vehicleModel", "year", "color"}) {
			v.put(k, r.b(k));
		}
		return v.put("exempt", exempt).put("accountId", a.id);
	}

	// Why the posted vehicle cannot be kept (null when it can); `self` is the vehicle being updated.
	private String vehicleProblem(Req r, ObjectNode self) {
		String plate = r.b("licenseplate");
		if (plateKey(plate).isEmpty()) {
			return "Please enter the vehicle's license plate number.";
		}
		if (find("vehicleClasses", "vehicleClassId", "" + r.bnum("vehicleClassId")) == null) {
			return "Please choose a vehicle class.";
		}
		ObjectNode other = vehicleByPlate(plate);
		return other != null && other != self ? "Vehicle " + plate + " is already registered." : null;
	}

	private void vehicleRoutes() {
		user("vehicle/list", (r, a) -> with(ok(""), "vehicleDTOs", list(a.vehicles)));
		user("vehicle/add", (r, a) -> {
			String problem = vehicleProblem(r, null);
			if (problem != null) {
				return fail(problem);
			}
			a.vehicles.add(vehicle(r, a, nextId(), false));
			return ok("Vehicle add sucessfull");
		});
		user("vehicle/update", (r, a) -> {
			ObjectNode old = vehicleOf(a, r.bnum("vehicleId"));
			String problem = old == null ? "This vehicle is not registered with your account." : vehicleProblem(r, old);
			if (problem != null) {
				return fail(problem);
			}
			a.vehicles.set(a.vehicles.indexOf(old), vehicle(r, a, r.bnum("vehicleId"), old.get("exempt").asBoolean()));
			return ok("Vehicle update sucessfull");
		});
		user("vehicle/delete", (r, a) -> {
			ObjectNode v = vehicleOf(a, r.bnum("vehicleId"));
			if (v == null) {
				return fail("This vehicle is not registered with your account.");
			}
			a.vehicles.remove(v);
			return ok("Vehicle " + v.get("licenseplate").asText() + " deleted.");
		});
		user("exemptvehicle", (r, a) -> {
			ObjectNode v = vehicleOf(a, parse(r.enc("vehicleId")));
			ObjectNode code = find("exemptionCodes", "code", r.enc("exemptCode"));
			if (v == null) {
				return fail("Please choose one of your vehicles.");
			}
			if (code == null) {
				return fail("The exemption code is not valid.");
			}
			if (code.get("used").asBoolean()) {
				return fail("This exemption code has already been used.");
			}
			code.put("used", true);
			v.put("exempt", true);
			return ok("Exempt Code Information is Correct.");
		});
	}

	// ---------------------------------------------------------------- wallets, history and payments

	private static ArrayNode wallets(Account a) {
		ArrayNode list = JSON.createArrayNode();
		for (Wallet w : a.wallets) {
			list.addObject().put("walletId", w.id).put("balance", money(w.balance)).put("clientId", w.clientId)
					.put("accountId", a.id).put("clientName", w.clientName).put("walletName", w.clientName + " Wallet");
		}
		return list;
	}

	private static Wallet wallet(Account a, long clientId) {
		for (Wallet w : a.wallets) {
			if (w.clientId == clientId) {
				return w;
			}
		}
		return null;
	}

	// Moves `delta` into (or, negative, out of) a wallet and appends the history row (oldest first, as the app
	// lists it reversed); returns the transaction id.
	private long post(Account a, Wallet w, double delta, String merchant) {
		w.balance += delta;
		long txn = nextId();
		a.history.add(JSON.createObjectNode().put("svrPk_Id", nextId()).put("svrPk_TxnSId", txn)
				.put("date", format("dd/MM/yyyy HH:mm:ss", new Date())).put("time", delta > 0 ? "Credit" : "Debit")
				.put("amount", money(Math.abs(delta))).put("merchant", merchant));
		return txn;
	}

	private static String sha256(String s) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private void paymentRoutes() {
		user("wallets", (r, a) -> with(ok(""), "wallets", wallets(a)));
		user("history", (r, a) -> with(ok(""), "historyDTOs", list(a.history)));
		user("scratchcard", (r, a) -> {
			ObjectNode card = find("scratchCards", "number", r.enc("cardNumber"));
			if (card == null) {
				return fail("The scratch card number is not valid.");
			}
			if (card.get("used").asBoolean()) {
				return fail("This scratch card has already been used.");
			}
			double value = card.get("faceValue").asDouble();
			if (amount(r.enc("faceValue")) != value) {
				return fail("The face value does not match this scratch card.");
			}
			card.put("used", true);
			return ok("Scratch Card Information is Correct.").put("id", post(a, wallet(a, MPARK_CLIENT), value, "Scratch Card"));
		});
		user("paytm/checksum", (r, a) -> {
			double value = amount(r.q("amount"));
			if (!(value > 0)) {
				return fail("Please enter a valid amount.");
			}
			String orderId = "ORDER" + nextId();
			orders.put(orderId, new Order(a.id, value));
			return ok("").put("orderId", orderId).put("checksumHash", sha256(orderId + "|" + money(value) + "|" + a.id));
		});
		routes.put("payment/status", r -> {
			String orderId = r.b("orderid");
			Order o = orders.remove(orderId);
			if (o == null) {
				return fail("Payment failed: unknown order " + orderId + ".");
			}
			if (!"TXN_SUCCESS".equals(r.b("status"))) {
				String why = r.b("respmsg");
				return fail("Payment failed" + (why.isEmpty() ? "." : ": " + why));
			}
			if (amount(r.b("txnamount")) != o.amount) {
				return fail("Payment failed: the amount paid does not match the order.");
			}
			Account a = accounts.get(o.accountId);
			post(a, wallet(a, MPARK_CLIENT), o.amount, "Paytm");
			return ok("Payment of " + money(o.amount) + " received; your mPark wallet has been credited.");
		});
		user("paypal/prepay", (r, a) -> {
			double value = amount(r.enc("faceValue"));
			if (!(value > 0)) {
				return fail("Please enter a valid amount.");
			}
			post(a, wallet(a, MPARK_CLIENT), value, r.q("gateway"));
			return ok("Your PayPal payment of " + money(value) + " has been credited to your mPark wallet.");
		});
	}

	// ---------------------------------------------------------------- bookings

	private static Date bookingDate(String s) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setLenient(false);
		try {
			return f.parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	private Booking booking(Req r, Account a) {
		Booking b = bookings.get(r.num("bookingId"));
		return b != null && b.accountId == a.id ? b : null;
	}

	private void bookingRoutes() {
		user("bookparking", (r, a) -> {
			ObjectNode lot = lot(parse(r.enc("parkingId")));
			Date from = bookingDate(r.q("fromDateTime")), to = bookingDate(r.q("toDateTime"));
			String plate = r.enc("vehicleNumber");
			ObjectNode v = vehicleByPlate(plate);
			if (lot == null) {
				return fail("Unknown parking lot.");
			}
			if (from == null || to == null || !to.after(from) || !to.after(new Date())) {
				return fail("Please choose a valid booking period.");
			}
			if (v == null || v.get("accountId").asLong() != a.id) {
				return fail("Vehicle " + plate + " is not registered with your account.");
			}
			String name = lot.get("description").asText();
			if (lot.get("spotsInUse").asInt() >= lot.get("totalSpots").asInt()) {
				return fail("Sorry, " + name + " has no free parking spaces.");
			}
			lot.put("spotsInUse", lot.get("spotsInUse").asInt() + 1);
			Booking b = new Booking(nextId(), a.id, lot, v.get("licenseplate").asText(), from, to);
			bookings.put(b.id, b);
			return ok("Parking booked at " + name + " for " + b.vehicleNumber + " from " + format("dd/MM/yyyy HH:mm", from)
					+ " to " + format("dd/MM/yyyy HH:mm", to) + ". Booking id " + b.id + ".");
		});
		user("upcomingparkings", (r, a) -> {
			ArrayNode list = JSON.createArrayNode();
			bookings.values().stream().filter(b -> b.accountId == a.id && b.to.after(new Date()))
					.sorted((x, y) -> x.from.compareTo(y.from))
					.forEach(b -> list.addObject().put("id", b.id).put("parkingLotName", b.lot.get("description").asText())
							.put("vehicleNumber", b.vehicleNumber).put("startDateTime", b.from.getTime()));
			return with(ok(""), "upcomingParkingDTOs", list);
		});
		user("cancelparking", (r, a) -> {
			Booking b = booking(r, a);
			return b == null ? fail("This booking was not found.") : ok("Cancel your booking at "
					+ b.lot.get("description").asText() + " on " + format("dd/MM/yyyy HH:mm", b.from) + "?");
		});
		user("cancelparking/confirm", (r, a) -> {
			Booking b = booking(r, a);
			if (b == null) {
				return fail("This booking was not found.");
			}
			bookings.remove(b.id);
			b.lot.put("spotsInUse", Math.max(0, b.lot.get("spotsInUse").asInt() - 1));
			return ok("Your booking at " + b.lot.get("description").asText() + " has been cancelled.");
		});
	}

	// ---------------------------------------------------------------- gate (boom) transactions

	// The stay's charge by the lot's tariff for the vehicle class: price per started block of `durations` minutes.
	private Double charge(long lotId, long classId, long stayMillis) {
		for (ObjectNode t : where("tariffs", "parkingLotId", lotId)) {
			if (t.get("vehicleClassId").asLong() == classId) {
				long block = t.get("durations").asLong() * 60000;
				return Math.max(1, (stayMillis + block - 1) / block) * Double.parseDouble(t.get("price").asText());
			}
		}
		return null;
	}

	private static ObjectNode boomAnswer(ObjectNode t, ObjectNode lot) {
		String name = lot.get("description").asText();
		String text = t.get("directionType").asInt() > 0 ? money(t.get("tollDeducted").asDouble()) + " paid at " + name + "."
				: "Welcome to " + name + ".";
		return with(ok(text).put("name", name), "boomActionDTO", t);
	}

	// A posted transaction whose timeUpdated is after its timeIn is the exit of a stay: it is charged.
	private void gateRoutes() {
		user("boom/set", (r, a) -> {
			ObjectNode lot = lot(r.bnum("parkingLotsId"));
			if (lot == null) {
				return status("error", "Unknown parking lot.");
			}
			String name = lot.get("description").asText();
			ObjectNode t = r.body.deepCopy();
			t.remove("token");
			long in = t.path("timeIn").asLong(), out = t.path("timeUpdated").asLong();
			Wallet w = wallet(a, lot.get("clientId").asLong());
			if (out > in) {
				ObjectNode v = vehicleOf(a, t.path("vehicleId").asLong());
				if (v == null) {
					return status("error", "No vehicle of yours is registered for this transaction at " + name + ".");
				}
				Double charge = v.get("exempt").asBoolean() ? Double.valueOf(0) : charge(lot.get("parkingId").asLong(), v.get("vehicleClassId").asLong(), out - in);
				if (charge == null) {
					return status("error", name + " has no tariff for this vehicle class.");
				}
				if (w == null || w.balance < charge) {
					w = wallet(a, MPARK_CLIENT);
				}
				if (w.balance < charge) {
					return status("error", "Your balance is too low to pay " + money(charge) + " at " + name + ". Please top up your wallet.");
				}
				t.put("txnId", charge > 0 ? post(a, w, -charge, name) : nextId()).put("tollDeducted", charge).put("directionType", 1);
			} else {
				w = w == null ? wallet(a, MPARK_CLIENT) : w;
				t.put("txnId", nextId()).put("tollDeducted", 0.0).put("directionType", 0);
			}
			t.put("id", nextId()).put("accountId", a.id).put("clientId", w.clientId).put("balance", w.balance)
					.put("boomSVCE", true).put("validCustomer", true).put("updatedByServer", true).put("txnComplete", true);
			booms.put(t.get("id").asLong(), t);
			return boomAnswer(t, lot);
		});
		user("boom/get", (r, a) -> {
			ObjectNode t = booms.get(r.num("boomId"));
			return t == null || t.get("accountId").asLong() != a.id ? fail("Unknown gate transaction.")
					: boomAnswer(t, lot(t.get("parkingLotsId").asLong()));
		});
	}
}
