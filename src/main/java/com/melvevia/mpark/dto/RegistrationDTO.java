/*
 * Collects everything one registration request carries in a single flat object: personal and
 * address details, phone identifiers and network details, account holder details, vehicle details,
 * country and token. Each method reads or writes one field with no checks or conversions, so any
 * validation must happen outside this class. The ids are boxed Longs, so an unset id stays null
 * instead of 0. It overlaps CustomerDTO's personal fields but stores accountId and phoneId as Long
 * rather than String.
 */
package com.melvevia.mpark.dto;

public class RegistrationDTO {

	/**
	 * Any of the six Long ids may be null, and unboxing a null one into a long throws
	 * NullPointerException.
	 */
	private Long customerId;
	private String firstname;
	private String lastname;
	private String email;
	private String password;
	private String street;
	private String city;
	private String stateName;
	private String postalCode;
	private Long transactionsId;
	private Long vehiclesId;
	private Long vehiclesClassId;
	private Long accountId;
	private Long phoneId;
	/**
	 * These device fields, from IMEI through MAC address, are free text with no format check here.
	 */
	private String imeiNumber;
	private String model;
	/**
	 * The os field belongs with the device fields, not the vehicle ones.
	 */
	private String os;
	private String macAddress;
	/**
	 * This is held as text, not a boolean, so comparisons must match the exact string the setter
	 * received.
	 */
	private String vehicleInformationGiven;
	private String serviceProvider;
	private String phoneNumber;
	/**
	 * phoneAccountNumber is separate from accHolderName and accNumber, which form their own pair
	 * below.
	 */
	private String phoneAccountNumber;
	private String accHolderName;
	private String accNumber;
	/**
	 * The plate is free text; this class does no trimming or case change.
	 */
	private String licenseplate;
	private String make;
	/**
	 * vehicleModel is the car's model, distinct from model above, which sits with the device
	 * fields.
	 */
	private String vehicleModel;
	/**
	 * The year is text, so any range check needs Integer.parseInt first, which throws on a
	 * non-numeric value.
	 */
	private String year;
	private String color;
	/**
	 * The image is a String, so any picture must already be encoded or referenced as text.
	 */
	private String image;
	private String description;
	/**
	 * The axelNumber value is text and must be parsed before any arithmetic.
	 */
	private String axelNumber;
	private String driversLicense;
	private String organization;
	/**
	 * The country is text, not the int id used by CountriesDTO.
	 */
	private String country;
	/**
	 * The token is opaque here; nothing in this class creates or checks it.
	 */
	private String token;

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public Long getTransactionsId() {
		return transactionsId;
	}

	public void setTransactionsId(Long transactionsId) {
		this.transactionsId = transactionsId;
	}

	public Long getVehiclesId() {
		return vehiclesId;
	}

	public void setVehiclesId(Long vehiclesId) {
		this.vehiclesId = vehiclesId;
	}

	public Long getVehiclesClassId() {
		return vehiclesClassId;
	}

	public void setVehiclesClassId(Long vehiclesClassId) {
		this.vehiclesClassId = vehiclesClassId;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public Long getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(Long phoneId) {
		this.phoneId = phoneId;
	}

	public String getImeiNumber() {
		return imeiNumber;
	}

	public void setImeiNumber(String imeiNumber) {
		this.imeiNumber = imeiNumber;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getVehicleInformationGiven() {
		return vehicleInformationGiven;
	}

	public void setVehicleInformationGiven(String vehicleInformationGiven) {
		this.vehicleInformationGiven = vehicleInformationGiven;
	}

	public String getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(String serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneAccountNumber() {
		return phoneAccountNumber;
	}

	public void setPhoneAccountNumber(String phoneAccountNumber) {
		this.phoneAccountNumber = phoneAccountNumber;
	}

	public String getAccHolderName() {
		return accHolderName;
	}

	public void setAccHolderName(String accHolderName) {
		this.accHolderName = accHolderName;
	}

	public String getAccNumber() {
		return accNumber;
	}

	public void setAccNumber(String accNumber) {
		this.accNumber = accNumber;
	}

	public String getLicenseplate() {
		return licenseplate;
	}

	public void setLicenseplate(String licenseplate) {
		this.licenseplate = licenseplate;
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public String getVehicleModel() {
		return vehicleModel;
	}

	public void setVehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAxelNumber() {
		return axelNumber;
	}

	public void setAxelNumber(String axelNumber) {
		this.axelNumber = axelNumber;
	}

	public String getDriversLicense() {
		return driversLicense;
	}

	public void setDriversLicense(String driversLicense) {
		this.driversLicense = driversLicense;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
