/*
 * Connects the app's screens to a remote REST service and the local MparkDataSource store. It
 * covers accounts, vehicles, parking lots, toll booths, wallets, notifications and gate (boom)
 * actions. Most network methods first check MparkNetworking, then build a URL from the serviceUrl
 * resource plus a mapping resource, and send the session token saved under the preference key
 * Token by the signup, login and registration calls. Replies come back as StatusDTO-style objects
 * whose statusType is compared with success; the sync methods then upsert each returned record
 * into the local store, matched on a server id, a description or a licence plate. Failures are
 * mostly caught and turned into null, false or a message string, so callers must inspect results
 * rather than expect exceptions. Several calls also write preference flags and static fields on
 * screen classes that other code reads afterwards.
 */
package com.melvevia.mpark.resources;

import static com.melvevia.mpark.resources.Resources.setPrintLine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melvevia.mpark.R;
import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.constant.TollBoothData;
import com.melvevia.mpark.constant.VehicleData;
import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.dto.AvailableParkingsDTO;
import com.melvevia.mpark.dto.BoomActionDTO;
import com.melvevia.mpark.dto.ChangePasswordDTO;
import com.melvevia.mpark.dto.ClassVehicleDTO;
import com.melvevia.mpark.dto.ContactDTO;
import com.melvevia.mpark.dto.CountriesDTO;
import com.melvevia.mpark.dto.CurrentTollsDTO;
import com.melvevia.mpark.dto.CustomerDTO;
import com.melvevia.mpark.dto.HistoryDTO;
import com.melvevia.mpark.dto.MakeVehicleDTO;
import com.melvevia.mpark.dto.ModelVehicleDTO;
import com.melvevia.mpark.dto.ParkingInfo;
import com.melvevia.mpark.dto.ParkingLotsDTO;
import com.melvevia.mpark.dto.PayStatusDTO;
import com.melvevia.mpark.dto.PortOnNewDeviceDTO;
import com.melvevia.mpark.dto.RegistrationDTO;
import com.melvevia.mpark.dto.StatusBoomDTO;
import com.melvevia.mpark.dto.StatusDTO;
import com.melvevia.mpark.dto.StatusVehicleDTO;
import com.melvevia.mpark.dto.TollBoothsDTO;
import com.melvevia.mpark.dto.TollCellLocationDTO;
import com.melvevia.mpark.dto.TollMessagesDTO;
import com.melvevia.mpark.dto.TollPlazasDTO;
import com.melvevia.mpark.dto.VehicleDTO;
import com.melvevia.mpark.dto.WalletDTO;
import com.melvevia.mpark.entities.BoomAction;
import com.melvevia.mpark.entities.Contact;
import com.melvevia.mpark.entities.Countries;
import com.melvevia.mpark.entities.CurrentToll;
import com.melvevia.mpark.entities.GatewayTrns;
import com.melvevia.mpark.entities.NotificationMessages;
import com.melvevia.mpark.entities.ParkingLots;
import com.melvevia.mpark.entities.TollBooths;
import com.melvevia.mpark.entities.TollPlazas;
import com.melvevia.mpark.entities.TowerBTS;
import com.melvevia.mpark.entities.Transations;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.entities.VehicleClass;
import com.melvevia.mpark.entities.VehicleMake;
import com.melvevia.mpark.entities.VehicleModel;
import com.melvevia.mpark.entities.Wallets;
import com.melvevia.mpark.screen.EBankingActivity;
import com.melvevia.mpark.screen.GetParking;
import com.melvevia.mpark.screen.Otp;
import com.melvevia.mpark.screen.ScratchCodeFragment;
import com.melvevia.mpark.screen.VehicleAddActivity;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.springframework.http.HttpHeaders;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * Holder of static helpers; getTollBoothsByMAC is the only instance method. Each network call
 * builds its own RestTemplate, so no connection state is shared between calls. The state that
 * calls do share is the preferences store (Token, UserId, AccountId, the sync flags), the local
 * database and static fields on screen classes such as VehicleAddActivity, ScratchCodeFragment and
 * EBankingActivity.
 */
public class BussinessLogic {

    /**
     * Log tag for the Log.d calls in the current-toll import code; it holds the simple class name.
     */
    private static String TAG = BussinessLogic.class.getSimpleName();

    /**
     * Asks the server to send a signup one-time code to the phone for the given country, using a
     * GET with both values appended as query parameters. Returns the parsed StatusVehicleDTO.
     * Returns null when no network is reported or when the request, parsing or logging throws.
     * Failures also go to the app's log file through Resources.writeLogFile.
     */
    public static StatusVehicleDTO sendOTPForSignup(String phone, String country, Context context){
        StatusVehicleDTO statusCustDTO = null;
        try{
            // Returning null here, rather than a failure status object, means callers must
            // null-check before reading statusType.
            if (!MparkNetworking.isNetworkAvailable(context)) {
                return null;
            }
            RestTemplate restTemplate = new RestTemplate();
            // HttpComponentsClientHttpRequestFactory sends the request through Apache HttpClient
            // instead of the default JDK connection. Because the template is created per call,
            // nothing is pooled or reused between requests.
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            // Endpoint URLs are the serviceUrl resource followed by a mapping resource. Query
            // parameter names also come from string resources, so renaming a parameter means
            // editing resources rather than code.
            String regURL=context.getResources().getString(R.string.serviceUrl)
                    +context.getResources().getString(R.string.signupOTPMapping);
            regURL+="?"+context.getResources().getString(R.string.phoneKey)+"="+phone;
            regURL+="&"+context.getResources().getString(R.string.countryKey)+"="+country;
            setPrintLine("syncCustomerData>> getOptrans>> regURL>> " + regURL.trim());
            // getForObject parses the JSON body into StatusVehicleDTO. A null body makes the log
            // lines below throw, and the catch then returns the same null.
            statusCustDTO= restTemplate.getForObject(regURL, StatusVehicleDTO.class);
            setPrintLine("syncCustomerData>> getOptrans>> Json Object to Post >> statusCustDTO.getStatusType()>>> " + statusCustDTO.getStatusType());
            setPrintLine("syncCustomerData>> getOptrans>> Json Object to Post >> statusCustDTO.getText()>>> " + statusCustDTO.getText());
        }
        catch (Exception e){
            // Only the exception message is written to the log file; the stack trace goes to
            // standard error.
            Resources.writeLogFile(context, e.getMessage());
            e.printStackTrace();
        }
        return statusCustDTO;
    }

    /**
     * Same flow as sendOTPForSignup, but against the login mapping and with only the phone
     * parameter. Returns null when offline or on any exception.
     */
    public static StatusVehicleDTO sendOTPForLogin(String phone, Context context){
        StatusVehicleDTO statusCustDTO = null;
        try{
            if (!MparkNetworking.isNetworkAvailable(context)) {
                return null;
            }
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            String regURL=context.getResources().getString(R.string.serviceUrl)
                    +context.getResources().getString(R.string.loginOTPMapping);
            regURL+="?"+context.getResources().getString(R.string.phoneKey)+"="+phone;
            setPrintLine("syncCustomerData>> getOptrans>> regURL>> " + regURL.trim());
            statusCustDTO= restTemplate.getForObject(regURL, StatusVehicleDTO.class);
            setPrintLine("syncCustomerData>> getOptrans>> Json Object to Post >> statusCustDTO.getStatusType()>>> " + statusCustDTO.getStatusType());
            setPrintLine("syncCustomerData>> getOptrans>> Json Object to Post >> statusCustDTO.getText()>>> " + statusCustDTO.getText());
        }
        catch (Exception e){
            Resources.writeLogFile(context, e.getMessage());
            e.printStackTrace();
        }
        return statusCustDTO;
    }

    /**
     * Posts the registration body to the signup mapping and, on a success status, creates the
     * local account row. Offline is reported as a StatusDTO with statusType failure and the text
     * Internet not available., so the result is non-null in that case. When an exception occurs
     * after the reply arrives, the reply is still returned; when the request itself fails, null is
     * returned.
     */
    public static StatusDTO signupUser(RegistrationDTO registrationDTO, Context context){
        StatusDTO statusDTO = null;
        try{
            // The offline check comes before any request, so nothing is serialized or sent when it
            // fails.
            if(!MparkNetworking.isNetworkAvailable(context)){
                statusDTO = new StatusDTO();
                statusDTO.setStatusType("failure");
                statusDTO.setText("Internet not available.");
                return statusDTO;
            }

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            statusDTO = restTemplate.postForObject(context.getResources()
                    .getString(R.string.serviceUrl)
                    + context.getResources().getString(R.string.signupMapping),
                    registrationDTO, StatusDTO.class);
            setPrintLine("Json Object to Post >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
            setPrintLine("Json Object to Post >> statusDTO.getText()>>> "+statusDTO.getText());
            setPrintLine("Json Object to Post >> statusDTO.getName()>>> "+statusDTO.getName());
            setPrintLine("Json Object to Post >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
            // Exact, case-sensitive match on the trimmed statusType. Any other value skips the
            // local save entirely, and the reply is returned as is.
            if(statusDTO.getStatusType().trim().equals("success")){
                // The local profile starts with empty strings for every personal field; only
                // phone, country and account id carry real values. The phone comes from the static
                // Otp.strMobile, so the OTP screen must have set it before this call.
                User user = new User();
                user.setPkUId(0);
                user.setFirstName("");
                user.setLastName("");
                user.setEmail("");
                user.setPassword("");
                user.setStreet("");
                user.setCity("");
                user.setState("");
                user.setPostalCode("");
                user.setPhone(Otp.strMobile);
                user.setOrganization("");
                user.setDriverLicense("");
                user.setCountry(registrationDTO.getCountry());
                // The server returns the new account id in its name field. Integer.parseInt throws
                // on non-numeric or out-of-range text, and the catch then returns the reply
                // without saving the token, the sleep setting or the user.
                user.setAccountId(Integer.parseInt(statusDTO.getName().trim()));
                user.setCurrentBalance(0);
                user.setLastTransactionBy("");
                user.setIsSynched(1);
                // The session token is stored under Token, which every later authenticated call
                // reads and appends as the access-token parameter. SleepCycles is reset to 2, the
                // same value regUser and portToNewDevice write.
                MparkPreferences.savePreferences("Token", statusDTO.getToken(), context);
                MparkPreferences.savePreferences(Constants.SleepCycles, 2, context);
                // saveUser inserts the row and, only when the account id is positive, mirrors id,
                // account, phone and password into preferences.
                saveUser(user, context);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return statusDTO;
    }

    /**
     * Logs in with a phone and one-time code, also reporting the device type and push token as
     * query parameters. Returns the raw StatusDTO without saving anything locally, so the caller
     * handles a successful login. Offline gives a failure StatusDTO; an exception gives null.
     */
    public static StatusDTO loginUser(String phone,String OTP,String deviceType,String deviceToken, Context context){
        StatusDTO statusDTO = null;
        try{
            if(!MparkNetworking.isNetworkAvailable(context)){
                statusDTO = new StatusDTO();
                statusDTO.setStatusType("failure");
                statusDTO.setText("Internet not available.");
                return statusDTO;
            }
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            String regURL=context.getResources().getString(R.string.serviceUrl)
                    +context.getResources().getString(R.string.loginMapping);
            // Parameter names for this login come from the phonenumber, strOTP, deviceType and
            // deviceToken resources. The password login overload uses userKey and passKey against
            // the same loginMapping.
            regURL+="?"+context.getResources().getString(R.string.phonenumber)+"="+phone;
            regURL+="&"+context.getResources().getString(R.string.strOTP)+"="+OTP;
            regURL+="&"+context.getResources().getString(R.string.deviceType)+"="+deviceType;
            regURL+="&"+context.getResources().getString(R.string.deviceToken)+"="+deviceToken;
            setPrintLine("syncCustomerData>> getOptrans>> regURL>> "+regURL.trim());
            statusDTO = restTemplate.getForObject(regURL, StatusDTO.class);
            return statusDTO;

        }catch (Exception e) {
            e.printStackTrace();
        }
        return statusDTO;
    }

    /**
     * Downloads the customer's vehicles, available parkings and wallet balances in one call and
     * writes all three into the local store, in that order. The path segment getcustdetails is
     * written literally rather than read from resources. An exception while saving vehicles jumps
     * to the catch and skips the parking and wallet steps, although the reply object is still
     * returned. The two later helpers catch their own errors.
     */
    public static StatusDTO getCustDetails(Context context, int accountId){
        // Read before the network check. URLEncoder.encode below throws on a null token, and the
        // catch then returns null because no reply has been assigned yet.
        String token = MparkPreferences.loadStringPreferences("Token", context);
        StatusDTO statusDTO = null;
        try{
            if (MparkNetworking.isNetworkAvailable(context)) {
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String regURL = context.getResources().getString(
                        R.string.serviceUrl)
                        + "getcustdetails";
                regURL += "?"
                        + context.getResources().getString(R.string.reg_accountId)
                        + "=" + accountId;
                regURL += "&"
                        + context.getResources().getString(R.string.accesstoken)
                        + "=" + URLEncoder.encode(token);
                setPrintLine("getCustDetails >>> regURL  " + regURL);
                statusDTO = restTemplate.getForObject(regURL, StatusDTO.class);

                // Exact, case-sensitive comparison on the trimmed statusType. This is the test
                // most syncs in this class use.
                if (statusDTO.getStatusType().trim().equals("success")) {
                    for (VehicleDTO vehicleDTO : statusDTO.getVehicleDTOs()) {
                        Vehicle vehicle = new Vehicle();
                        // Integer.parseInt on the id's text form throws for a null id (text
                        // "null") or for a value beyond int range. Either one ends the whole step
                        // through the catch.
                        vehicle.setPkVId(Integer.parseInt("" + vehicleDTO.getVehicleId()));
                        // The type column receives the class id as text. setAllVehicle instead
                        // stores the class description in type and the numeric id in typeId, and
                        // it overwrites these rows when it next runs.
                        vehicle.setType("" + vehicleDTO.getVehicleClassId());
                        vehicle.setMake(vehicleDTO.getMake());
                        vehicle.setModel(vehicleDTO.getVehicleModel());
                        vehicle.setYear(vehicleDTO.getYear());
                        vehicle.setLicensePlateNumber(vehicleDTO.getLicenseplate());
                        vehicle.setIsExempt(vehicleDTO.isExempt() ? 1 : 0);
                        vehicle.setIsDeleted(0);
                        // Rows imported here are marked unsynched (0), while setAllVehicle marks
                        // the rows it writes as synched (1).
                        vehicle.setIsSynched(0);
                        // Insert only: a plate already stored locally is left unchanged, so
                        // repeated calls do not duplicate vehicles. This lookup passes the trimmed
                        // plate as a selection argument for the ? placeholder, unlike the quoted
                        // plate used in setAllVehicle.
                        if (new MparkDataSource(context).detailVehicle("LicensePlateNumber=?", vehicleDTO.getLicenseplate().trim()) == null) {
                            saveVehicle(vehicle, context);
                        }
                        setPrintLine("getCustDetails >>> vehicle saved  " + vehicle);
                    }
                    // The cast assumes the reply's list is an ArrayList; another List
                    // implementation would throw ClassCastException and end the method through the
                    // catch.
                    ArrayList<AvailableParkingsDTO> arrParkingLotsDTO = (ArrayList<AvailableParkingsDTO>) statusDTO
                            .getAvailableParkingsDTOs();
                    if (setAllAvailableParkingLots(arrParkingLotsDTO, context)) {
                        setPrintLine("getCustDetails >>> parkingLotsSaved successfully  " + arrParkingLotsDTO);
                    }
                    // Saving the wallets balance information to local DB.
                    ArrayList<WalletDTO> arrWalletDTO = (ArrayList<WalletDTO>) statusDTO.getWallets();
                    if(setAllWallets(arrWalletDTO, context)){
                        setPrintLine("getCustDetails >>> walletsSaved successfully " + arrWalletDTO);
                    }
                } else {
                    // A non-success reply is returned with its text replaced by failure, so the
                    // server's own message is not available to the caller.
                    statusDTO.setText("failure");
                }
            } else {
                statusDTO.setText("Internet not available.");
                statusDTO = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return statusDTO;
    }

    /**
     * Requests a password reset for the trimmed user name and email. Returns the server's text
     * whether or not the status is success, Internet not available. when offline, and failure when
     * the request throws. Callers can therefore only tell outcomes apart by the message text.
     */
    public static String forgotPassword(String userName, String email, Context context){
        String result = "failure";
        try{
            if (MparkNetworking.isNetworkAvailable(context)) {
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String fPassUrl = context.getResources().getString(R.string.serviceUrl)
                        + context.getResources().getString(R.string.forgotPassMapping);
                fPassUrl += "?"
                        + context.getResources().getString(R.string.forgotPassKey) + "=" + userName.trim();
                fPassUrl += "&"
                        + context.getResources().getString(R.string.forgotPassKeyM) + "=" + email.trim();
                StatusDTO statusDTO = restTemplate.getForObject(fPassUrl, StatusDTO.class);
                if (statusDTO.getStatusType().trim().equals("success")) {
                    result = statusDTO.getText();
                } else {
                    result = statusDTO.getText();
                }
            } else {
                result = "Internet not available.";
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Moves an account from a previous phone number to a new one. If the server accepts, it logs
     * in with the new phone and the given password and runs a full resync: toll booths, parking
     * lots, balance with history, tower locations, the vehicle catalogue if not yet synced, and
     * the vehicle list. The returned text is always the port reply's text, not the outcome of the
     * login or the syncs.
     */
    public static String portToNewDevice(String previousPhone, String newPhone, String email, String password, Context context){
        String result = "failure";
        try{
            if (MparkNetworking.isNetworkAvailable(context)) {
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String portUrl = context.getResources().getString(R.string.serviceUrl)
                        + context.getResources().getString(R.string.portToDeviceMapping);

                // The request body carries both phone numbers, the email and the password as the
                // caller passed them.
                PortOnNewDeviceDTO portOnNewDeviceDTO = new PortOnNewDeviceDTO();
                portOnNewDeviceDTO.setPreviousPhoneNumber(previousPhone);
                portOnNewDeviceDTO.setNewPhoneNumber(newPhone);
                portOnNewDeviceDTO.setEmail(email);
                portOnNewDeviceDTO.setPassword(password);

                StatusDTO statusDTO = restTemplate.postForObject(portUrl, portOnNewDeviceDTO, StatusDTO.class);
                if (statusDTO.getStatusType().trim().equals("success")) {
                    // The resync runs only when the login text equals Successfully Logged In,
                    // ignoring case. Any other login reply skips the resync, but the port reply's
                    // text is still returned.
                    if(loginUser(newPhone, password, context).trim().equalsIgnoreCase("Successfully Logged In")){
                        // The password login has just saved the user and its UserId preference, so
                        // this lookup finds the new row. Without it, getAccountId on null throws
                        // and the catch keeps the default failure text.
                        User loUser = getUser(MparkPreferences.loadIntPreferences(
                                "UserId", context), context);
                        // The account id goes in as the value parameter, which setAllTollBooths
                        // sends as its account id query parameter.
                        setAllTollBooths(context, loUser.getAccountId());
                        setAllParkingLots(loUser.getAccountId(), context);
                        // setBalance refreshes wallets and then transaction history, and only runs
                        // those steps when a network is reported.
                        setBalance(context, loUser);
                        setAllBTS(context);
                        // Setting loading status
                        MparkPreferences.savePreferences(
                                Constants.TollBoothSync, true, context);
                        // SleepCycles is reset to 2, the same value written at signup and
                        // registration.
                        MparkPreferences.savePreferences(
                                Constants.SleepCycles, 2, context);
                        // The vehicle class, make and model catalogue is downloaded only while
                        // VehicleSync is false. getVehicleConfig sets VehicleSync to true when the
                        // catalogue import succeeds.
                        if(!MparkPreferences.loadBooleanPreferences("VehicleSync", context)){
                            getVehicleConfig(context);
                        }
                        // Runs after the catalogue because setAllVehicle reads each vehicle's
                        // local class by server id to fill in the type description. A missing
                        // class makes that sync fail.
                        setAllVehicle(context, "" + loUser.getAccountId());
                    }
                    result = statusDTO.getText();
                } else {
                    result = statusDTO.getText();
                }
            } else {
                result = "Internet not available.";
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Logs in with a user name and password, saves the returned customer profile as the local
     * user, and records the phone id and token. On success it returns the server text, which
     * portToNewDevice compares with Successfully Logged In. It returns failure when the local save
     * fails or an exception occurs, the server text on a rejected login, and Internet not
     * available. when offline.
     */
    public static String loginUser(String userName, String password, Context context){
        String result = "failure";
        StatusDTO statusDTO = null;
        try{
            if (MparkNetworking.isNetworkAvailable(context)) {
                RestTemplate restTemplate = new RestTemplate();

                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String regURL = context.getResources().getString(R.string.serviceUrl)
                        + context.getResources().getString(R.string.loginMapping);
                regURL += "?"
                        + context.getResources().getString(R.string.userKey) + "=" + userName.trim();
                regURL += "&"
                        + context.getResources().getString(R.string.passKey) + "=" + URLEncoder.encode(password.trim(), "UTF-8");
                statusDTO = restTemplate.getForObject(regURL, StatusDTO.class);

                Resources.setPrintLine("Json Object to Post >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
                Resources.setPrintLine("Json Object to Post >> statusDTO.getText()>>> " + statusDTO.getText());
                Resources.setPrintLine("Json Object to Post >> statusDTO.getName()>>> " + statusDTO.getName());
                Resources.setPrintLine("Json Object to Post >> statusDTO.getOrderId()>>> " + statusDTO.getOrderId());

                // Only a trimmed, exact success reads the customer profile; a rejected login
                // returns the server text without touching preferences.
                if (statusDTO.getStatusType().trim().equals("success")) {
                    CustomerDTO customerDTO = statusDTO.getCustomerDTO();

                    Resources.setPrintLine("Json Object to Post >> customerDTO.getFirstname()>>> " + customerDTO.getFirstname());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getLastname()>>> " + customerDTO.getLastname());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getEmail()>>> " + customerDTO.getEmail());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getStreet()>>> " + customerDTO.getStreet());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getCity()>>> " + customerDTO.getCity());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getStateName()>>> " + customerDTO.getStateName());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getPostalCode()>>> " + customerDTO.getPostalCode());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getPhone()>>> " + customerDTO.getPhone());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getOrganization()>>> " + customerDTO.getOrganization());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getDriversLicense()>>> " + customerDTO.getDriversLicense());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getAccountId()>>> " + customerDTO.getAccountId());
                    Resources.setPrintLine("Json Object to Post >> customerDTO.getPhoneId()>>> " + customerDTO.getPhoneId());

                    // PhoneId is parsed from text into a long. A non-numeric value throws before
                    // the token or user is saved, and the method returns failure.
                    MparkPreferences.savePreferences("PhoneId", Long.parseLong(customerDTO.getPhoneId()), context);
                    MparkPreferences.savePreferences("Token", statusDTO.getToken(), context);
                    User loginUser = new User();
                    loginUser.setPkUId(0);
                    loginUser.setFirstName(customerDTO.getFirstname().trim());
                    loginUser.setLastName(customerDTO.getLastname().trim());
                    loginUser.setEmail(customerDTO.getEmail().trim());
                    // toString on a null password throws, and the catch then returns failure
                    // without saving the user.
                    loginUser.setPassword(customerDTO.getPassword().toString());
                    loginUser.setStreet(customerDTO.getStreet());
                    loginUser.setCity(customerDTO.getCity());
                    loginUser.setState(customerDTO.getStateName());
                    loginUser.setPostalCode(customerDTO.getPostalCode());
                    loginUser.setPhone(customerDTO.getPhone());
                    loginUser.setOrganization(customerDTO.getOrganization());
                    loginUser.setDriverLicense(customerDTO.getDriversLicense());
                    // The account id arrives as text and is trimmed before parsing. saveUser
                    // stores preferences and reports success only when the parsed id is positive.
                    loginUser.setAccountId(Integer.parseInt(customerDTO.getAccountId().trim()));
                    loginUser.setCountry(customerDTO.getCountryName());
                    loginUser.setCurrentBalance(0);
                    loginUser.setLastTransactionBy("");
                    loginUser.setIsSynched(1);
                    // LoginStatus and RegistrationStatus are set only after the user row is saved,
                    // so a failed save leaves both flags as they were.
                    if (saveUser(loginUser, context)) {
                        result = statusDTO.getText();
                        MparkPreferences.savePreferences("LoginStatus", true, context);
                        MparkPreferences.savePreferences("RegistrationStatus", true, context);
                    } else {
                        result = "failure";
                    }
                } else {
                    result = statusDTO.getText();
                }
            } else {
                result = "Internet not available.";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Downloads the account's parking lots and upserts each into the local store, keyed on the lot
     * id. Afterwards it sets the ParkingLotsSync preference when the result contains the text
     * ucces. Returns success, the server's message, Internet not available. or failure. The update
     * and insert branches copy the same fields, and both force radius to the text 0.
     */
    public static String setAllParkingLots(int accountId, Context context){
        String result = "failure";
        try {
            if(!MparkNetworking.isNetworkAvailable(context)){
                return "Internet not available.";
            }

            MparkDataSource mDS = new MparkDataSource(context);
            StatusDTO statusDTO = null;
            String token = MparkPreferences.loadStringPreferences("Token", context);
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            String lotsUrl = context.getResources().getString(
                    R.string.serviceUrl)
                    + context.getResources().getString(
                    R.string.parkingLotsListMapping);
            lotsUrl += "?"
                    + context.getResources().getString(
                    R.string.accountIdKey) + "="
                    + String.valueOf(accountId);
            lotsUrl += "&"
                    + context.getResources().getString(
                    R.string.accesstoken) + "=" + URLEncoder.encode(token);
            statusDTO = restTemplate.getForObject(lotsUrl, StatusDTO.class);
            if (statusDTO.getStatusType().trim().equals("success")) {
                result = "success";
                for (ParkingLotsDTO parkingLotsDTO : statusDTO.getParkingLotsDTOs()) {
                    // The lookup matches the ID column against the server parking id. The local
                    // row id therefore mirrors the server id, and a known lot is updated in place
                    // rather than duplicated.
                    ParkingLots tmpParkingLots = mDS
                            .detailParkingLots("ID=" + parkingLotsDTO.getParkingId());
                    if (tmpParkingLots != null) {
                        tmpParkingLots.setParkingId(parkingLotsDTO.getParkingId());
                        tmpParkingLots.setDescription(parkingLotsDTO.getDescription());
                        tmpParkingLots.setAuthority(parkingLotsDTO.getAuthority());
                        tmpParkingLots.setChargesComment(parkingLotsDTO.getChargesComment());
                        tmpParkingLots.setConditions(parkingLotsDTO.getConditions());
                        tmpParkingLots.setTotalSpots(parkingLotsDTO.getTotalSpots());
                        tmpParkingLots.setSpotsInUse(parkingLotsDTO.getSpotsInUse());
                        tmpParkingLots.setLocation(parkingLotsDTO.getLocation());
                        tmpParkingLots.setStreet(parkingLotsDTO.getStreet());
                        tmpParkingLots.setCity(parkingLotsDTO.getCity());
                        tmpParkingLots.setStateName(parkingLotsDTO.getStateName());
                        tmpParkingLots.setCellphoneTowerid(parkingLotsDTO.getCellphoneTowerid());
                        tmpParkingLots.setEmergencyContacts(parkingLotsDTO.getEmergencyContacts());
                        tmpParkingLots.setClientId(parkingLotsDTO.getClientId());
                        tmpParkingLots.setLatitude(parkingLotsDTO.getLatitude());
                        tmpParkingLots.setLongitude(parkingLotsDTO.getLongitude());
                        tmpParkingLots.setUpdatedOn(parkingLotsDTO.getUpdatedOn());
                        // The server boolean is stored as 1 or 0, the form the other parking
                        // imports also use.
                        tmpParkingLots.setRegistered(
                                ((parkingLotsDTO.getRegistered()) ? 1 : 0));
                        tmpParkingLots.setBookingDays(parkingLotsDTO.getBookingDays());
                        tmpParkingLots.setOpenTime(parkingLotsDTO.getOpenTime());
                        tmpParkingLots.setLevelWay(parkingLotsDTO.getLevelWay());
                        tmpParkingLots.setLevelBlock(parkingLotsDTO.getLevelBlock());
                        tmpParkingLots.setLevelSpace(parkingLotsDTO.getLevelSpace());
                        tmpParkingLots.setCloseTime(parkingLotsDTO.getCloseTime());
                        tmpParkingLots.setRadius("0");
                        mDS.updateParkingLots(tmpParkingLots);
                    } else {
                        tmpParkingLots = new ParkingLots();
                        tmpParkingLots.setParkingId(parkingLotsDTO.getParkingId());
                        tmpParkingLots.setDescription(parkingLotsDTO.getDescription());
                        tmpParkingLots.setAuthority(parkingLotsDTO.getAuthority());
                        tmpParkingLots.setChargesComment(parkingLotsDTO.getChargesComment());
                        tmpParkingLots.setConditions(parkingLotsDTO.getConditions());
                        tmpParkingLots.setTotalSpots(parkingLotsDTO.getTotalSpots());
                        tmpParkingLots.setSpotsInUse(parkingLotsDTO.getSpotsInUse());
                        tmpParkingLots.setLocation(parkingLotsDTO.getLocation());
                        tmpParkingLots.setStreet(parkingLotsDTO.getStreet());
                        tmpParkingLots.setCity(parkingLotsDTO.getCity());
                        tmpParkingLots.setStateName(parkingLotsDTO.getStateName());
                        tmpParkingLots.setCellphoneTowerid(parkingLotsDTO.getCellphoneTowerid());
                        tmpParkingLots.setEmergencyContacts(parkingLotsDTO.getEmergencyContacts());
                        tmpParkingLots.setClientId(parkingLotsDTO.getClientId());
                        tmpParkingLots.setLatitude(parkingLotsDTO.getLatitude());
                        tmpParkingLots.setLongitude(parkingLotsDTO.getLongitude());
                        tmpParkingLots.setUpdatedOn(parkingLotsDTO.getUpdatedOn());
                        tmpParkingLots.setRegistered(
                                ((parkingLotsDTO.getRegistered()) ? 1 : 0));
                        tmpParkingLots.setBookingDays(parkingLotsDTO.getBookingDays());
                        tmpParkingLots.setOpenTime(parkingLotsDTO.getOpenTime());
                        tmpParkingLots.setLevelWay(parkingLotsDTO.getLevelWay());
                        tmpParkingLots.setLevelBlock(parkingLotsDTO.getLevelBlock());
                        tmpParkingLots.setLevelSpace(parkingLotsDTO.getLevelSpace());
                        tmpParkingLots.setCloseTime(parkingLotsDTO.getCloseTime());
                        tmpParkingLots.setRadius("0");
                        mDS.createParkingLots(tmpParkingLots);
                    }
                }
            } else {
                // Server reported a problem; return its message
                result = statusDTO.getText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is a substring test: success matches, and so would any server message that contains
        // ucces.
        if (result.contains("ucces")) {
            MparkPreferences.savePreferences(Constants.ParkingLotsSync, true, context);
        }
        return result;
    }

    /**
     * Upserts parking contacts into the local store by Contact_Id and marks each one synched. The
     * parking import methods call it with each lot's contact list. A null list makes the loop
     * throw, which is caught and printed, so nothing from that list is stored and the caller
     * continues.
     */
    public static void setAllContacts(List<ContactDTO> lstContact, Context context){
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            for (ContactDTO contactDTO : lstContact) {
                Resources.setPrintLine("Json Object to Post >> Contact  >> contactDTO.getContactId()>>> " + contactDTO.getContctId());
                Resources.setPrintLine("Json Object to Post >> Contact  >> contactDTO.getClientId()>>> " + contactDTO.getClientId());
                Resources.setPrintLine("Json Object to Post >> Contact  >> contactDTO.getFirstname())>>> " + contactDTO.getFirstname());
                Resources.setPrintLine("Json Object to Post >> Contact  >> contactDTO.getLastname()>>> " + contactDTO.getLastname());
                Resources.setPrintLine("Json Object to Post >> Contact  >> contactDTO.getEmail()>>> " + contactDTO.getEmail());
                Resources.setPrintLine("Json Object to Post >> Contact  >> contactDTO.getPhone()>>> " + contactDTO.getPhone());
                Resources.setPrintLine("Json Object to Post >> Contact  >> contactDTO.getAltphone()>>> " + contactDTO.getAltPhone());

                // Lookup on the Contact_Id column equal to the server contact id, so re-importing
                // a contact updates the existing row.
                Contact contact = mDS.detailContact("Contact_Id=" + contactDTO.getContctId());
                if (contact != null) {
                    contact.setContctId((int)contactDTO.getContctId());
                    contact.setClientId((int)contactDTO.getClientId());
                    contact.setFirstname(contactDTO.getFirstname());
                    contact.setLastname(contactDTO.getLastname());
                    contact.setEmail(contactDTO.getEmail());
                    contact.setPhone(contactDTO.getPhone());
                    contact.setAltPhone(contactDTO.getAltPhone());
                    contact.setIsSynched(1);
                    mDS.updateContact(contact);
                } else {
                    contact = new Contact();
                    contact.setContctId((int)contactDTO.getContctId());
                    contact.setClientId((int)contactDTO.getClientId());
                    contact.setFirstname(contactDTO.getFirstname());
                    contact.setLastname(contactDTO.getLastname());
                    contact.setEmail(contactDTO.getEmail());
                    contact.setPhone(contactDTO.getPhone());
                    contact.setAltPhone(contactDTO.getAltPhone());
                    contact.setIsSynched(1);
                    mDS.createContact(contact);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns every stored parking lot. An empty result is replaced by a new empty list, and an
     * exception yields null.
     */
    public static List<ParkingLots> getAllParkingLots(Context context)
    {
        List<ParkingLots> lstParkingLots = null;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            lstParkingLots = mDS.getParkingLots(null);
            if (lstParkingLots.size() <= 0) {
                lstParkingLots = new ArrayList<ParkingLots>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lstParkingLots;
    }

    /**
     * Returns the stored lot's description, or the text generic when no row has that ID. Errors
     * from the data source are not caught here and reach the caller.
     */
    public static String getParkingLotById(Long parkingLotId, Context context){
        String parkingLotName = "generic";
        MparkDataSource mDS = new MparkDataSource(context);
        System.out.println("Debug>> getParkingLotById >> parkingLotId >> "+ parkingLotId);
        ParkingLots parkingLots = mDS.detailParkingLots("ID="+parkingLotId);
        if(parkingLots != null){
            parkingLotName = parkingLots.getDescription();
        }
        System.out.println("Debug>> getParkingLotById >> parkingLotName >> "+ parkingLotName);
        return parkingLotName;
    }

    /**
     * Raw lookup by lot ID with no fallback value. Errors from the data source are not caught
     * here.
     */
    public static ParkingLots getParkingLot(Long parkingLotId, Context context){
        ParkingLots parkingLots =  null;
        MparkDataSource mDS = new MparkDataSource(context);
        System.out.println("Debug getParkingLot >> parkingLotId >> "+ parkingLotId);
        parkingLots = mDS.detailParkingLots("ID="+parkingLotId);
        return parkingLots;
    }

    /**
     * Finds a booth by beacon MAC address, with the value placed in single quotes in the
     * selection. Returns null when none matches or the lookup throws.
     */
    public static TollBooths getTollBoothByBeacon(Context context, String macAddress){
        TollBooths loTollBooth = null;
        try{
            String where = "BeaconMacAddress='" + macAddress + "'";
            loTollBooth = new MparkDataSource(context).detailTollBooths(where);
        }catch (Exception e){
            e.printStackTrace();
        }
        return loTollBooth;
    }

    /**
     * Narrower beacon lookup that also requires the parking lot and the entry and exit flags. in
     * and out are compared as 0 or 1, matching how the booth imports store the server's booleans.
     */
    public static TollBooths getTollBoothByBeacon(Context context, String macAddress, long parkingLotId, int in, int out){
        TollBooths loTollBooth = null;
        try{
            String where = "BeaconMacAddress='" + macAddress + "'";
            where += " and parking_lot_id=" + parkingLotId;
            where += " and is_in=" + in;
            where += " and is_out=" + out;
            loTollBooth = new MparkDataSource(context).detailTollBooths(where);
        }catch (Exception e){
            e.printStackTrace();
        }
        return loTollBooth;
    }

    /**
     * Returns every booth sharing that beacon MAC rather than only the first match. Returns null
     * only when the lookup throws.
     */
    public static List<TollBooths> getTollBoothsByBeacon(Context context, String macAddress){
        List<TollBooths> loTollBooth = null;
        try{
            String where = "BeaconMacAddress='" + macAddress + "'";
            loTollBooth = new MparkDataSource(context).getTollBooths(where);
        }catch (Exception e){
            e.printStackTrace();
        }
        return loTollBooth;
    }

    /**
     * Downloads the toll plazas for the account and upserts them keyed on SvrId. Returns success
     * only after the whole list is stored. A failure partway through leaves the earlier rows saved
     * and returns failure.
     */
    public static String setAllTollPlazas(int accountId, Context context){
        String result = "failure";
        try {
            if(!MparkNetworking.isNetworkAvailable(context)){
                return "Internet not available.";
            }

            String token = MparkPreferences.loadStringPreferences("Token", context);
            MparkDataSource mDS = new MparkDataSource(context);
            StatusDTO statusDTO = null;
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            String tollPlazaURL = context.getResources().getString(
                    R.string.serviceUrl)
                    + context.getResources().getString(
                    R.string.tollPlazaListMapping);
            tollPlazaURL += "?"
                    + context.getResources().getString(
                    R.string.accountIdKey) + "=" + accountId;
            tollPlazaURL += "&"
                    + context.getResources().getString(
                    R.string.accesstoken) + "=" + URLEncoder.encode(token);
            statusDTO = restTemplate.getForObject(tollPlazaURL,
                    StatusDTO.class);
            Resources.setPrintLine("setAllTollPlazas >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
            Resources.setPrintLine("setAllTollPlazas >> statusDTO.getText()>>> "+statusDTO.getText());
            Resources.setPrintLine("setAllTollPlazas >> statusDTO.getName()>>> "+statusDTO.getName());
            Resources.setPrintLine("setAllTollPlazas >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
            if (statusDTO.getStatusType().trim().equals("success")) {
                for (TollPlazasDTO tollPlazasDTO : statusDTO.getTollPlazasDTOs()) {
                    Resources.setPrintLine("setAllTollPlazas >> tollPlazasDTO.getTollPlazaId()>>> " + tollPlazasDTO.getTollPlazaId());
                    Resources.setPrintLine("setAllTollPlazas >> tollPlazasDTO.getDescription()>>> " + tollPlazasDTO.getDescription());
                    Resources.setPrintLine("setAllTollPlazas >> tollPlazasDTO.getLocation()>>> "+tollPlazasDTO.getLocation());
                    Resources.setPrintLine("setAllTollPlazas >> tollPlazasDTO.getStreet()>>> "+tollPlazasDTO.getStreet());
                    Resources.setPrintLine("setAllTollPlazas >> tollPlazasDTO.getCity()>>> "+tollPlazasDTO.getCity());
                    Resources.setPrintLine("setAllTollPlazas >> tollPlazasDTO.getStateName()>>> "+tollPlazasDTO.getStateName());
                    Resources.setPrintLine("setAllTollPlazas >> tollPlazasDTO.getLatitude()>>> "+tollPlazasDTO.getLatitude());
                    Resources.setPrintLine("setAllTollPlazas >> tollPlazasDTO.getLongitude()>>> "+tollPlazasDTO.getLongitude());

                    TollPlazas tmpTollPlazas = mDS
                            .detailTollPlazas("SvrId=" + tollPlazasDTO.getTollPlazaId());
                    if (tmpTollPlazas != null) {
                        // parseInt on the id's text form fails for null or values beyond int
                        // range, ending the import through the catch with failure.
                        tmpTollPlazas.setTollPlazaId(Integer.parseInt(""
                                + tollPlazasDTO.getTollPlazaId()));
                        tmpTollPlazas
                                .setDescription(tollPlazasDTO.getDescription());
                        tmpTollPlazas
                                .setLocation(tollPlazasDTO.getLocation());
                        tmpTollPlazas.setStreet(tollPlazasDTO.getStreet());
                        tmpTollPlazas.setCity(tollPlazasDTO.getCity());
                        tmpTollPlazas.setStateName(tollPlazasDTO.getStateName());
                        tmpTollPlazas.setLatitude(tollPlazasDTO.getLatitude());
                        tmpTollPlazas
                                .setLongitude(tollPlazasDTO.getLongitude());
                        tmpTollPlazas.setIsSynched(1);
                        mDS.updateTollPlazas(tmpTollPlazas);
                    } else {
                        tmpTollPlazas = new TollPlazas();
                        tmpTollPlazas.setTollPlazaId(Integer.parseInt(""
                                + tollPlazasDTO.getTollPlazaId()));
                        tmpTollPlazas
                                .setDescription(tollPlazasDTO.getDescription());
                        tmpTollPlazas
                                .setLocation(tollPlazasDTO.getLocation());
                        tmpTollPlazas.setStreet(tollPlazasDTO.getStreet());
                        tmpTollPlazas.setCity(tollPlazasDTO.getCity());
                        tmpTollPlazas.setStateName(tollPlazasDTO.getStateName());
                        tmpTollPlazas.setLatitude(tollPlazasDTO.getLatitude());
                        tmpTollPlazas
                                .setLongitude(tollPlazasDTO.getLongitude());
                        tmpTollPlazas.setIsSynched(1);
                        mDS.createTollPlazas(tmpTollPlazas);
                    }
                }
                result = "success";
            } else {
                result = statusDTO.getText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Registers a new account from a filled User, collecting device details through
     * getSystemInformation. Address fields are sent as the placeholder NK and all ids as 0. The
     * server answers with the new account id in its name field, which is copied into the user
     * before it is saved.
     */
    public static String regUser(User user, Context context){
        String result = "failure";
        try{
            if(!MparkNetworking.isNetworkAvailable(context)){
                return "Internet not available.";
            }

            HashMap<String, String> hmResult = getSystemInformation(context);

            Resources.setPrintLine("hmResult>> imei>> "+hmResult.get("imei"));
            Resources.setPrintLine("hmResult>> MODEL>> "+hmResult.get("MODEL"));
            Resources.setPrintLine("hmResult>> androidOS>> "+hmResult.get("androidOS"));
            Resources.setPrintLine("hmResult>> macAddress>> "+hmResult.get("macAddress"));
            Resources.setPrintLine("hmResult>> serviceProvider>> "+hmResult.get("serviceProvider"));

            RegistrationDTO registrationDTO = new RegistrationDTO();
            registrationDTO.setCustomerId(null);
            registrationDTO.setFirstname(user.getFirstName());
            registrationDTO.setLastname(user.getLastName());
            registrationDTO.setEmail(user.getEmail());
            registrationDTO.setPassword(user.getPassword());
            registrationDTO.setStreet("NK");
            registrationDTO.setCity("NK");
            registrationDTO.setStateName("NK");
            registrationDTO.setPostalCode("NK");
            registrationDTO.setTransactionsId(Long.parseLong("0"));
            registrationDTO.setVehiclesId(Long.parseLong("0"));
            registrationDTO.setVehiclesClassId(Long.parseLong("0"));
            registrationDTO.setAccountId(Long.parseLong("0"));
            registrationDTO.setPhoneId(Long.parseLong("0"));
            registrationDTO.setImeiNumber(hmResult.get("imei"));
            // MODEL and macAddress fall back to empty strings. imei and serviceProvider may be
            // sent as null when getSystemInformation stopped before reaching them.
            registrationDTO.setModel((hmResult.get("MODEL")!=null) ? hmResult.get("MODEL") : "");
            // When androidOS is missing, this sends the text Android null.
            registrationDTO.setOs("Android " + hmResult.get("androidOS"));
            registrationDTO.setMacAddress((hmResult.get("macAddress")!=null) ? hmResult.get("macAddress") : "");
            registrationDTO.setVehicleInformationGiven("NO");
            registrationDTO.setServiceProvider(hmResult.get("serviceProvider"));
            registrationDTO.setPhoneNumber(user.getPhone());
            registrationDTO.setPhoneAccountNumber(user.getPhone());
            registrationDTO.setAccHolderName("");
            registrationDTO.setAccNumber("");
            registrationDTO.setLicenseplate("");
            registrationDTO.setMake("");
            registrationDTO.setVehicleModel("");
            registrationDTO.setYear("");
            registrationDTO.setColor("");
            registrationDTO.setImage("");
            registrationDTO.setDescription("");
            registrationDTO.setAxelNumber("");
            registrationDTO.setDriversLicense("");
            registrationDTO.setOrganization(user.getOrganization());
            registrationDTO.setCountry(user.getCountry());

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            StatusDTO statusDTO = restTemplate.postForObject(context.getResources()
                    .getString(R.string.serviceUrl)
                    + context.getResources().getString(R.string.regMapping),
                    registrationDTO, StatusDTO.class);
            Resources.setPrintLine("Json Object to Post >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
            Resources.setPrintLine("Json Object to Post >> statusDTO.getText()>>> "+statusDTO.getText());
            Resources.setPrintLine("Json Object to Post >> statusDTO.getName()>>> "+statusDTO.getName());
            Resources.setPrintLine("Json Object to Post >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
            if(statusDTO.getStatusType().trim().equals("success")){
                // Unlike signupUser, this changes the caller's own User object, so it carries the
                // account id after the call even if the save then fails.
                user.setAccountId(Integer.parseInt(statusDTO.getName().trim()));
                MparkPreferences.savePreferences("Token", statusDTO.getToken(), context);
                MparkPreferences.savePreferences(Constants.SleepCycles, 2, context);
                if(saveUser(user, context)){
                    result = statusDTO.getText();
                }
                else{
                    result = "failure";
                }
            }else{
                result = statusDTO.getText();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the edited profile with the existing account id and the URL-encoded token in the body.
     * On success it writes the same user to the local row through updateUser. Returns the server's
     * statusType rather than its text, unlike most String-returning methods here.
     */
    public static String updateProfile(User user, Context context){
        String result = "failure";
        try{
            if(!MparkNetworking.isNetworkAvailable(context)){
                return "Internet not available.";
            }

            String token = MparkPreferences.loadStringPreferences("Token", context);
            HashMap<String, String> hmResult = getSystemInformation(context);

            Resources.setPrintLine("hmResult>> imei>> "+hmResult.get("imei"));
            Resources.setPrintLine("hmResult>> MODEL>> "+hmResult.get("MODEL"));
            Resources.setPrintLine("hmResult>> androidOS>> "+hmResult.get("androidOS"));
            Resources.setPrintLine("hmResult>> macAddress>> "+hmResult.get("macAddress"));
            Resources.setPrintLine("hmResult>> serviceProvider>> "+hmResult.get("serviceProvider"));

            RegistrationDTO registrationDTO = new RegistrationDTO();
            registrationDTO.setFirstname(user.getFirstName());
            registrationDTO.setLastname(user.getLastName());
            registrationDTO.setEmail(user.getEmail());
            registrationDTO.setPassword(user.getPassword());
            registrationDTO.setStreet("NK");
            registrationDTO.setCity("NK");
            registrationDTO.setStateName("NK");
            registrationDTO.setPostalCode("NK");
            registrationDTO.setTransactionsId(Long.parseLong("0"));
            registrationDTO.setVehiclesId(Long.parseLong("0"));
            registrationDTO.setVehiclesClassId(Long.parseLong("0"));
            registrationDTO.setAccountId((long)user.getAccountId());
            registrationDTO.setPhoneId(Long.parseLong("0"));
            registrationDTO.setImeiNumber(hmResult.get("imei"));
            registrationDTO.setModel((hmResult.get("MODEL")!=null) ? hmResult.get("MODEL") : "");
            registrationDTO.setOs("Android " + hmResult.get("androidOS"));
            registrationDTO.setMacAddress((hmResult.get("macAddress")!=null) ? hmResult.get("macAddress") : "");
            registrationDTO.setVehicleInformationGiven("NO");
            registrationDTO.setServiceProvider(hmResult.get("serviceProvider"));
            registrationDTO.setPhoneNumber(user.getPhone());
            registrationDTO.setPhoneAccountNumber(user.getPhone());
            registrationDTO.setAccHolderName("");
            registrationDTO.setAccNumber("");
            registrationDTO.setLicenseplate("");
            registrationDTO.setMake("");
            registrationDTO.setVehicleModel("");
            registrationDTO.setYear("");
            registrationDTO.setColor("");
            registrationDTO.setImage("");
            registrationDTO.setDescription("");
            registrationDTO.setAxelNumber("");
            registrationDTO.setDriversLicense("");
            registrationDTO.setOrganization(user.getOrganization());
            registrationDTO.setCountry(user.getCountry());
            registrationDTO.setToken(URLEncoder.encode(token));

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            StatusDTO statusDTO = restTemplate.postForObject(context.getResources()
                    .getString(R.string.serviceUrl)
                    + context.getResources().getString(R.string.profileUpdateMapping),
                    registrationDTO, StatusDTO.class);
            Resources.setPrintLine("Json Object to Post >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
            Resources.setPrintLine("Json Object to Post >> statusDTO.getText()>>> "+statusDTO.getText());
            Resources.setPrintLine("Json Object to Post >> statusDTO.getName()>>> "+statusDTO.getName());
            Resources.setPrintLine("Json Object to Post >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
            // Assigned before the success check, so the caller receives the reply's type even when
            // updateUser then fails.
            result = statusDTO.getStatusType();
            if(statusDTO.getStatusType().trim().equals("success")){
                updateUser(user, context);
            }
            HttpHeaders headers = new HttpHeaders();
            headers.set("Connection", "Close");

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Collects device details for registration into a map, adding keys in this order: CellCountry,
     * imei, phone, androidOS, serviceProvider, macAddress and MODEL. Any exception ends
     * collection, so the returned map holds only the keys added before the failure. The context
     * must be an Activity for the permission request; any other context makes the cast throw,
     * leaving only CellCountry.
     */
    public static HashMap<String, String> getSystemInformation(Context context) {
        HashMap<String, String> hmResult = new HashMap<String, String>();
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            /*
             * getNetworkCountryIso
             *
             * Returns the ISO country code equivalent of the current
             * registered
             * operator's MCC (Mobile Country Code).
             */
            String CellCountry = tm
                    .getNetworkCountryIso();
            hmResult.put("CellCountry", CellCountry);

            // requestPermissions only shows the prompt asynchronously and does not wait for the
            // answer. The reads below run at once, and without the permission they may throw,
            // which ends collection early.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        11);
            }

            /*
             * public String getDeviceId ()
             *
             * Returns the unique device ID, for example, the IMEI
             * for GSM
             * and the MEID or ESN for CDMA phones. Return null if device ID is not available.
             */
            String imei = tm.getDeviceId();
            hmResult.put("imei", imei);

            setPrintLine("tm.getLine1Number() to follow:  ");
            String phoneNumber = tm
                    .getLine1Number();
            hmResult.put("phone", phoneNumber);
            setPrintLine(hmResult.get("phone"));

            String androidOS = Build.VERSION.RELEASE;
            hmResult.put("androidOS", androidOS);

            /*
             * getNetworkOperatorName
             *
             * Returns the alphabetic name of current registered
             * operator.
             */
            String serviceProvider = tm
                    .getNetworkOperatorName();
            hmResult.put("serviceProvider", serviceProvider);

            // The real MAC address is not read; a fixed placeholder is reported.
            hmResult.put("macAddress", "generic");

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Avoids repeating the maker. For manufacturer acme and model acme X1 the result is
            // Acme X1; for model Z9 it is Acme Z9.
            if (model.startsWith(manufacturer)) {
                hmResult.put("MODEL", capitalize(model));
            } else {
                hmResult.put("MODEL", capitalize(manufacturer) + " " + model);
            }
        } catch (Exception e) {
            // Whatever was collected before the failure is returned.
        }
        return hmResult;
    }

    /**
     * Upper-cases only the first character. pixel becomes Pixel, an already capitalised string is
     * returned unchanged, and null or empty gives an empty string.
     */
    private static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Posts a new vehicle to the server and, on success, stores it locally and resyncs the
     * account's vehicle list. The vehicle's type holds a class description, which is looked up
     * locally so the class's server id can be sent. A missing class throws, and the method returns
     * failure. Any exception is swallowed without printing.
     */
    public static String addVehicleToServer(Vehicle vehicle, Context context, User loUser){
        String strReturn = "failure";
        try {
            if (MparkNetworking.isNetworkAvailable(context)) {
                String token = MparkPreferences.loadStringPreferences("Token", context);

                // The class row is found by the description text in the vehicle's type, so that
                // text must match a stored class description exactly.
                VehicleClass vehicleClass= new MparkDataSource(context).detailVehicleClass("Description='"+vehicle.getType()+"'");
                VehicleDTO vehicleDTO = new VehicleDTO();
                // A null vehicle id lets the server assign one. The local row receives that server
                // id later through setAllVehicle, which matches on licence plate.
                vehicleDTO.setVehicleId(null);
                vehicleDTO.setVehicleClassId(Long.parseLong(""+vehicleClass.getSvrPkId()));
                vehicleDTO.setDescription("");
                vehicleDTO.setAxelNumber("");
                vehicleDTO.setLicenseplate(vehicle.getLicensePlateNumber());
                vehicleDTO.setMake(vehicle.getMake());
                vehicleDTO.setVehicleModel(vehicle.getModel());
                vehicleDTO.setYear(vehicle.getYear());
                vehicleDTO.setColor("");
                // New vehicles are sent as not exempt here; payByExemptToServer is the method in
                // this class that sets the exempt flag.
                vehicleDTO.setExempt(false);
                vehicleDTO.setAccountId(Long.parseLong(""+loUser.getAccountId()));
                vehicleDTO.setToken(token);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                StatusDTO statusDTO = restTemplate.postForObject(context.getResources()
                                .getString(R.string.serviceUrl)
                                + context.getResources().getString(R.string.vehicleAddMapping),
                        vehicleDTO, StatusDTO.class);
                setPrintLine("Json Object to Post >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
                setPrintLine("Json Object to Post >> statusDTO.getText()>>> "+statusDTO.getText());
                setPrintLine("Json Object to Post >> statusDTO.getName()>>> "+statusDTO.getName());
                setPrintLine("Json Object to Post >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
                if(statusDTO.getStatusType().trim().equals("success")){
                    strReturn = statusDTO.getText();
                    // The three-argument saveVehicle inserts the row, calls setAllVehicle, and
                    // points VehicleAddActivity.currVehicle at the stored copy.
                    saveVehicle(vehicle, context, loUser);
                }
                else{
                    strReturn = statusDTO.getText();
                }
            } else {
                strReturn = "Internet not available.";
            }
        } catch (Exception e) {
        }
        return strReturn;
    }


    /**
     * Asks the server to delete the vehicle, identified by the server id held in pkVId. The local
     * row is removed only after a success reply, so a rejected request leaves the vehicle in the
     * store. When an exception occurs, the preset retry message is returned.
     */
    public static String deleteVehicleToServer(Vehicle vehicle, Context context, User loUser){
        String strReturn = "Unable to delete vehicle infromation. Please try again later.";
        try {
            if (MparkNetworking.isNetworkAvailable(context)) {
                String token = MparkPreferences.loadStringPreferences("Token", context);
                MparkDataSource mDS = new MparkDataSource(context);
                // The class is looked up by the description kept in the vehicle's type so its
                // server id can go in the request. A missing class throws and returns the retry
                // message.
                VehicleClass vehicleClass= mDS.detailVehicleClass("Description='"+vehicle.getType()+"'");
                VehicleDTO vehicleDTO = new VehicleDTO();
                vehicleDTO.setVehicleId(Long.parseLong(""+vehicle.getPkVId()));
                vehicleDTO.setVehicleClassId(Long.parseLong(""+vehicleClass.getSvrPkId()));
                vehicleDTO.setDescription("");
                vehicleDTO.setAxelNumber("");
                vehicleDTO.setLicenseplate(vehicle.getLicensePlateNumber());
                vehicleDTO.setMake(vehicle.getMake());
                vehicleDTO.setVehicleModel(vehicle.getModel());
                vehicleDTO.setYear(vehicle.getYear());
                vehicleDTO.setColor("");
                vehicleDTO.setExempt(vehicle.getIsExempt() == 1 ? true : false);
                vehicleDTO.setAccountId(Long.parseLong(""+loUser.getAccountId()));
                vehicleDTO.setToken(token);

                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                StatusDTO statusDTO = restTemplate.postForObject(context.getResources()
                                .getString(R.string.serviceUrl)
                                + context.getResources().getString(R.string.vehicleDeleteapping),
                        vehicleDTO, StatusDTO.class);
                setPrintLine("deleteVehicleToServer >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
                setPrintLine("deleteVehicleToServer >> statusDTO.getText()>>> "+statusDTO.getText());
                setPrintLine("deleteVehicleToServer >> statusDTO.getName()>>> "+statusDTO.getName());
                setPrintLine("deleteVehicleToServer >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
                if(statusDTO.getStatusType().trim().equals("success")){
                    // The data source deletes the local row only once the server has confirmed the
                    // deletion.
                    mDS.deleteVehicle(vehicle);
                    strReturn = statusDTO.getText();
                }
                else{
                    strReturn = statusDTO.getText();
                }
            } else {
                strReturn = "Internet not available.";
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return strReturn;
    }

    /**
     * Sends edited vehicle details keyed by the server id in pkVId. On success the local row is
     * updated, and then the whole list is fetched again with setAllVehicle. That resync rewrites
     * every matched row and sets its year to an empty string.
     */
    public static String updateVehicleToServer(Vehicle vehicle, Context context, User loUser){
        String strReturn = "failure";
        try {
            if (MparkNetworking.isNetworkAvailable(context)) {
                String token = MparkPreferences.loadStringPreferences("Token", context);
                VehicleClass vehicleClass= new MparkDataSource(context).detailVehicleClass("Description='"+vehicle.getType()+"'");
                Resources.setPrintLine("vehicle.getPkVId() >> "+vehicle.getPkVId());
                Resources.setPrintLine("vehicle.setVehicleClassId() >> "+Long.parseLong(""+vehicleClass.getSvrPkId()));
                Resources.setPrintLine("vehicle.getLicensePlateNumber() >> "+vehicle.getLicensePlateNumber());
                Resources.setPrintLine("vehicle.getMake() >> "+vehicle.getMake());
                Resources.setPrintLine("vehicle.getModel() >> "+vehicle.getModel());
                Resources.setPrintLine("vehicle.getYear() >> "+vehicle.getYear());
                Resources.setPrintLine("vehicle.getAccountId() >> "+loUser.getAccountId());

                VehicleDTO vehicleDTO = new VehicleDTO();
                vehicleDTO.setVehicleId(Long.parseLong(""+vehicle.getPkVId()));
                vehicleDTO.setVehicleClassId(Long.parseLong(""+vehicleClass.getSvrPkId()));
                vehicleDTO.setDescription("");
                vehicleDTO.setAxelNumber("");
                vehicleDTO.setLicenseplate(vehicle.getLicensePlateNumber());
                vehicleDTO.setMake(vehicle.getMake());
                vehicleDTO.setVehicleModel(vehicle.getModel());
                vehicleDTO.setYear(vehicle.getYear());
                vehicleDTO.setExempt(vehicle.getIsExempt()==1 ? true : false);
                vehicleDTO.setColor("");
                vehicleDTO.setAccountId(Long.parseLong(""+loUser.getAccountId()));
                vehicleDTO.setToken(token);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                StatusDTO statusDTO = restTemplate.postForObject(context.getResources()
                                .getString(R.string.serviceUrl)
                                + context.getResources().getString(R.string.vehicleUpdateMapping),
                        vehicleDTO, StatusDTO.class);
                setPrintLine("Json Object to Post >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
                setPrintLine("Json Object to Post >> statusDTO.getText()>>> "+statusDTO.getText());
                setPrintLine("Json Object to Post >> statusDTO.getName()>>> "+statusDTO.getName());
                setPrintLine("Json Object to Post >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
                if(statusDTO.getStatusType().trim().equals("success")){
                    strReturn = statusDTO.getText();
                    // The local update runs before the list refresh, so a failing refresh still
                    // leaves the edited row stored.
                    updateVehicle(vehicle, context);
                    setAllVehicle(context, "" + loUser.getAccountId());
                }
                else{
                    strReturn = statusDTO.getText();
                }
            } else {
                strReturn = "Internet not available.";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strReturn;
    }

    /**
     * Registers the vehicle as exempt with the server, sending strMobile as the card information
     * value and strVehicleId as the vehicle. On success the given local Vehicle is flagged exempt
     * and saved. Any exception gives a fixed network-error message rather than failure.
     */
    public static String payByExemptToServer(String strMobile,
                                                String strPayment, String strVehicleId, Context context, User loUser, Vehicle vehicle) {
        String strResult = "failure";
        try {
            if (MparkNetworking.isNetworkAvailable(context)) {
                String token = MparkPreferences.loadStringPreferences("Token", context);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String exemptUrl = context.getResources().getString(
                        R.string.serviceUrl)
                        + context.getResources().getString(R.string.exemptVehicle);
                exemptUrl += "?"
                        + context.getResources().getString(R.string.cardInfo)
                        + "=" + URLEncoder.encode(strMobile,"UTF-8");
                exemptUrl += "&"
                        + context.getResources().getString(R.string.vehicleId)
                        + "=" + URLEncoder.encode(strVehicleId,"UTF-8");
                exemptUrl += "&"
                        + context.getResources().getString(R.string.accountIdKey)
                        + "=" + 0;
                exemptUrl += "&"
                        + context.getResources().getString(R.string.accesstoken)
                        + "=" + URLEncoder.encode(token);
                StatusDTO statusDTO = restTemplate.getForObject(exemptUrl,
                        StatusDTO.class);
                setPrintLine("Json Object to Post >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
                setPrintLine("Json Object to Post >> statusDTO.getText()>>> "+statusDTO.getText());
                setPrintLine("Json Object to Post >> statusDTO.getName()>>> "+statusDTO.getName());
                setPrintLine("Json Object to Post >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
                if (statusDTO.getStatusType().trim().equals("success")) {
                    strResult = statusDTO.getText();
                    // The caller's Vehicle object is changed as well as the stored row.
                    vehicle.setIsExempt(1);
                    updateVehicle(vehicle, context);
                } else {
                    strResult = statusDTO.getText();
                }
            } else {
                strResult = "Internet not available.";
            }
        } catch (Exception e) {
            e.printStackTrace();
            strResult = "Network error. Please try again in few minutes.";
        }
        return strResult;
    }

    /**
     * Books a parking spot for a vehicle between two date-times. On success it refreshes the
     * stored parking lots, including spots in use. Both inputs must hold a date and a time
     * separated by a space, with the date made of three dash-separated parts; otherwise the split
     * indexing throws and the network-error message is returned.
     */
    @SuppressLint("SimpleDateFormat")
    public static String bookParking(String parkingId, String fromDateTime, String toDateTime,
                                   String vehicleNumber, User loUser, Context context) {
        String strResult = "failure";
        try {
            if (MparkNetworking.isNetworkAvailable(context)) {
                String token = MparkPreferences.loadStringPreferences("Token", context);

                // Date parts A-B-C are sent as C-A-B, with A and B zero-padded to two digits
                String[] fromDateTimeString = fromDateTime.split(" ");
                String[] fromDate = fromDateTimeString[0].split("-");
                // Example: 3-12-YYYY 09:30 becomes YYYY-03-12 09:30. Parts that are already two
                // characters long are kept, so 11-25-YYYY gives YYYY-11-25. The time part is
                // copied unchanged.
                String fDate = fromDate[2]+((fromDate[0].length() < 2 ? ("-0"+fromDate[0]) : "-"+fromDate[0]))+ (fromDate[1].length() < 2 ? ("-0"+fromDate[1]) : "-"+fromDate[1]);
                fDate = fDate+" "+fromDateTimeString[1];

                String[] toDateTimeString = toDateTime.split(" ");
                String[] toDate = toDateTimeString[0].split("-");
                String tDate = toDate[2]+((toDate[0].length() < 2 ? ("-0"+toDate[0]) : "-"+toDate[0]))+ (toDate[1].length() < 2 ? ("-0"+toDate[1]) : "-"+toDate[1]);
                tDate = tDate+" "+toDateTimeString[1];

                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String bookingUrl = context.getResources().getString(
                        R.string.serviceUrl)
                        + context.getResources().getString(R.string.bookMapping);
                bookingUrl += "?"
                        + context.getResources().getString(R.string.bookParkingId)
                        + "=" + URLEncoder.encode(parkingId,"UTF-8");
                bookingUrl += "&"
                        + context.getResources().getString(R.string.accountIdKey)
                        + "=" + loUser.getAccountId();
                bookingUrl += "&"
                        + context.getResources().getString(R.string.bookFromDT)
                        + "=" + fDate;
                bookingUrl += "&"
                        + context.getResources().getString(R.string.bookToDT)
                        + "=" + tDate;
                bookingUrl += "&"
                        + context.getResources().getString(R.string.bookVNumber)
                        + "=" + URLEncoder.encode(vehicleNumber);
                bookingUrl += "&"
                        + context.getResources().getString(R.string.accesstoken)
                        + "=" + URLEncoder.encode(token);
                setPrintLine("Book Parking >> URL>>> "+bookingUrl);
                StatusDTO statusDTO = restTemplate.getForObject(bookingUrl,
                        StatusDTO.class);
                setPrintLine("Json Object to Post >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
                setPrintLine("Json Object to Post >> statusDTO.getText()>>> "+statusDTO.getText());
                setPrintLine("Json Object to Post >> statusDTO.getName()>>> "+statusDTO.getName());
                setPrintLine("Json Object to Post >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
                if (statusDTO.getStatusType().trim().equals("success")) {
                    strResult = statusDTO.getText();
                    // setAllParkingLots also sets ParkingLotsSync; its own result string is
                    // ignored here, so the booking text is returned either way.
                    setAllParkingLots(loUser.getAccountId(), context);
                } else {
                    strResult = statusDTO.getText();
                }
            } else {
                strResult = "Internet not available.";
            }
        } catch (Exception e) {
            e.printStackTrace();
            strResult = "Network error. Please try again in few minutes.";
        }
        return strResult;
    }

    /**
     * Redeems a scratch card code for the given face value against the account. On success it
     * refreshes balance and history with setBalance. It then fills the static fields on
     * ScratchCodeFragment with the account, the amount, the local time as dd/MM/yyyy HH:mm:ss, the
     * mode Scratch Card and the server's transaction id.
     */
    @SuppressLint("SimpleDateFormat")
    public static String payByMtollCardToServer(String strCreditCard, String strAmount, Context context, User loUser) {
        Resources.setPrintLine("payByMtollCardToServer URL >> "
                + strCreditCard);
        Resources.setPrintLine("payByMtollCardToServer URL >> "
                + strAmount);
        Resources.setPrintLine("payByMtollCardToServer URL >> " + context);
        Resources.setPrintLine("payByMtollCardToServer URL >> " + loUser);
        // The formatter uses the device's default time zone, the same pattern and zone
        // getAllTransactions uses to parse stored dates.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        TimeZone tz = TimeZone.getDefault();
        sdf.setTimeZone(tz);
        String strResult = "failure";
        try {
            if (MparkNetworking.isNetworkAvailable(context)) {
                String token = MparkPreferences.loadStringPreferences("Token", context);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String scratchCardUrl = context.getResources().getString(
                        R.string.serviceUrl)
                        + context.getResources().getString(R.string.scratchcardMapping);
                scratchCardUrl += "?"
                        + context.getResources().getString(R.string.cardInfoKey)
                        + "=" + URLEncoder.encode(strCreditCard,"UTF-8");
                scratchCardUrl += "&"
                        + context.getResources().getString(R.string.faceValueKey)
                        + "=" + URLEncoder.encode(strAmount,"UTF-8");
                scratchCardUrl += "&"
                        + context.getResources().getString(R.string.accountIdKey)
                        + "=" + loUser.getAccountId();
                scratchCardUrl += "&"
                        + context.getResources().getString(R.string.accesstoken)
                        + "=" + URLEncoder.encode(token);
                Resources.setPrintLine("payByMtollCardToServer Scratch URL >> " + scratchCardUrl);
                StatusDTO statusDTO = restTemplate.getForObject(scratchCardUrl,
                        StatusDTO.class);
                Resources.setPrintLine("payByMtollCardToServer Json Object to Post >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
                Resources.setPrintLine("payByMtollCardToServer Json Object to Post >> statusDTO.getText()>>> "+statusDTO.getText());
                Resources.setPrintLine("payByMtollCardToServer Json Object to Post >> statusDTO.getName()>>> "+statusDTO.getName());
                Resources.setPrintLine("payByMtollCardToServer Json Object to Post >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
                if (statusDTO.getStatusType().trim().equals("success")) {
                    strResult = statusDTO.getText();
                    // setBalance catches its own errors, so the ScratchCodeFragment fields below
                    // are set even when the refresh fails.
                    setBalance(context, loUser);
                    ScratchCodeFragment.strAccountNo = ""+loUser.getAccountId();
                    ScratchCodeFragment.strAmount = strAmount;
                    ScratchCodeFragment.strDateTime = sdf.format(new Date());
                    ScratchCodeFragment.strMode = "Scratch Card";
                    ScratchCodeFragment.strTransactionId = ""+statusDTO.getId();
                } else {
                    strResult = statusDTO.getText();
                }
            } else {
                strResult = "Internet not available.";
            }
        } catch (Exception e) {
            e.printStackTrace();
            strResult = "Network error. Please try again in few minutes.";
        }
        return strResult;
    }

    /**
     * Inserts the user row. When the stored account id is positive, it mirrors the local id, the
     * account id, the trimmed phone (as LoginId) and the trimmed password into preferences and
     * returns true. An account id of 0 or less stores the row but returns false and leaves
     * preferences untouched, so the login and registration flows report failure.
     */
    public static boolean saveUser(User loUser, Context context) {
        boolean result = false;
        try {
            User mUser = new MparkDataSource(context).createUser(loUser);
            String selection = "AccountID=";
            int accountId = mUser.getAccountId();
            if (accountId > 0) {
                if (mUser != null) {
                    Resources.setPrintLine("Constants.UserId >>> value saved "
                            + mUser.getId());
                    MparkPreferences.savePreferences(
                            "UserId", mUser.getId(), context);
                    MparkPreferences.savePreferences(
                            "AccountId", mUser.getAccountId(), context);
                    MparkPreferences.savePreferences(
                            "LoginId", mUser.getPhone().trim(), context);
                    MparkPreferences.savePreferences(
                            "Password", mUser.getPassword().trim(), context);
                    result = true;
                }
                selection = selection + Integer.toString(accountId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Updates the existing user row and refreshes the same four preferences as saveUser. Returns
     * false when the data source returns null or throws. Unlike saveUser, there is no account id
     * check.
     */
    public static boolean updateUser(User loUser, Context context) {
        boolean result = false;
        try {
            User mUser = new MparkDataSource(context).updateUser(loUser);
            if (mUser != null) {
                Resources.setPrintLine("UserProfile>>> numUId>> Constants.UserId >>> value updated "
                        + mUser.getId());
                MparkPreferences.savePreferences(
                        "UserId", mUser.getId(), context);
                MparkPreferences.savePreferences(
                        "AccountId", mUser.getAccountId(), context);
                MparkPreferences.savePreferences(
                        "LoginId", mUser.getPhone().trim(), context);
                MparkPreferences.savePreferences(
                        "Password", mUser.getPassword().trim(), context);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Fetches the local user by its row Id; callers here pass the UserId preference saved by
     * saveUser. Returns null if no row matches or on error.
     */
    public static User getUser(int id, Context context) {
        User mUser = null;
        try {
            Resources.setPrintLine("UserProfile>>> numUId>> Constants.UserId>> getUser" + id);
            String selection = "Id=" + id;
            mUser = new MparkDataSource(context).detailUser(selection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mUser;
    }

    /**
     * Inserts the vehicle, then downloads the account's vehicle list again so server ids and class
     * descriptions are merged into the local rows. Finally it reloads the row by local Id into
     * VehicleAddActivity.currVehicle, so that field holds the merged copy rather than the object
     * that was passed in.
     */
    public static boolean saveVehicle(Vehicle vehicle, Context context, User loUser) {
        boolean result = false;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            // createVehicle returns the stored row or null. Null skips the resync and the
            // currVehicle update, giving false.
            Vehicle mVehicle = mDS.createVehicle(vehicle);
            if (mVehicle != null) {
                setAllVehicle(context, "" + loUser.getAccountId());
                VehicleAddActivity.currVehicle = mDS
                        .detailVehicle("Id=" + mVehicle.getId());
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Plain insert used when importing server data. It sets VehicleAddActivity.currVehicle to the
     * returned object without a resync.
     */
    public static boolean saveVehicle(Vehicle vehicle, Context context) {
        boolean result = false;
        try {
            Vehicle mVehicle = new MparkDataSource(context).createVehicle(vehicle);
            if (mVehicle != null) {
                VehicleAddActivity.currVehicle = mVehicle;
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only when the data source returns the updated row; exceptions give false.
     */
    public static boolean updateVehicle(Vehicle vehicle, Context context) {
        boolean result = false;
        try {
            Vehicle mVehicle = new MparkDataSource(context).updateVehicle(vehicle);
            if (mVehicle != null) {
                result = true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns vehicles not flagged deleted, or null when the query throws. The cast requires the
     * data source to return an ArrayList.
     */
    public static ArrayList<Vehicle> getAllVehicles(Context context) {
        ArrayList<Vehicle> arrVehicle = null;
        try {
            String selection = "isDeleted=0";
            arrVehicle = (ArrayList<Vehicle>) new MparkDataSource(context).getVehicle(selection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrVehicle;
    }

    /**
     * Returns all stored wallets without filtering, or null on error.
     */
    public static ArrayList<Wallets> getAllBalance(Context context){
        ArrayList<Wallets> arrWallets = null;
        try{
            MparkDataSource mDS = new MparkDataSource(context);
            arrWallets = (ArrayList<Wallets>) mDS.getWallet(null);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return arrWallets;
    }

    /**
     * Returns stored transactions that are no more than 90 whole days old, and deletes older ones
     * from the store as a side effect. Dates are parsed as dd/MM/yyyy HH:mm:ss in the default
     * zone. A row that fails to parse ends the scan, returning only the rows gathered so far.
     */
    @SuppressLint("SimpleDateFormat")
    public static ArrayList<Transations> getAllTransactions(Context context) {
        ArrayList<Transations> arrResult = new ArrayList<Transations>();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            TimeZone tz = TimeZone.getDefault();
            sdf.setTimeZone(tz);
            Date dtTrans;
            Date dtToday = new Date();
            int numCount = 0;
            MparkDataSource mDS = new MparkDataSource(context);
            ArrayList<Transations> arrTransactions = (ArrayList<Transations>) mDS
                    .getTransations(null);
            for (Transations tmp : arrTransactions) {
                dtTrans = sdf.parse(tmp.getDate());
                // Age of the transaction in days
                numCount = getDaysBetweenDates(dtTrans, dtToday);
                setPrintLine("getAllTransactions >>> dtToday>> "+dtToday+
                        "  dtTrans>> "+dtTrans+"  numCount>>"+numCount);
                // Example: a row 90 days and 23 hours old counts as 90 and is kept; one 91 full
                // days old is deleted. A future-dated row gives a negative count and is kept.
                if (numCount > 90) {
                    mDS.deleteTransations(tmp);
                } else {
                    arrResult.add(tmp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrResult;
    }

    /**
     * Builds a most-recent-first list with one transaction per merchant, leaving out rows whose
     * time field is Credit. Transactions are ordered by parsed date in a reverse-ordered TreeMap.
     * Rows with the same timestamp share one key, so only the last one inserted survives.
     */
    @SuppressLint("SimpleDateFormat")
    public static ArrayList<Transations> getLastUsedParkings(Context context) {
        ArrayList<Transations> arrResult = new ArrayList<Transations>();
        try {
            String usedMerchants = "";
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            TimeZone tz = TimeZone.getDefault();
            sdf.setTimeZone(tz);
            ArrayList<Transations> arrTransactions = (ArrayList<Transations>) new MparkDataSource(
                    context).getTransations(null);
            TreeMap<Date, Transations> treeMap = new TreeMap<Date, Transations>(
                    Collections.reverseOrder());
            for (Transations tmp : arrTransactions) {
                Date dt = sdf.parse(tmp.getDate());
                // equalsIgnoreCase means credit and CREDIT are excluded too.
                if (!tmp.getTime().equalsIgnoreCase("Credit")) {
                    treeMap.put(dt, tmp);
                }
            }
            Iterator<Map.Entry<Date, Transations>> entries = treeMap
                    .entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Date, Transations> thisEntry = entries
                        .next();
                Transations tmp = thisEntry.getValue();
                // usedMerchants is a comma-wrapped list such as ,A,B,. Searching for ,A, therefore
                // cannot match a merchant whose name merely contains A. Example: newest-first
                // merchants A, B, A give a result of A then B.
                if (usedMerchants.indexOf(","+tmp.getMerchant()+",") > -1) {
                    // Merchant already listed
                } else {
                    if(usedMerchants.equalsIgnoreCase("")) {
                        usedMerchants = ","+tmp.getMerchant()+",";
                    }else {
                        usedMerchants = usedMerchants + tmp.getMerchant() + ",";
                    }
                    arrResult.add(tmp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrResult;
    }

    /**
     * Returns whole days from Date1 to Date2, truncated toward zero using 86,400,000 ms per day, a
     * product that fits in int. For example, 36 hours gives 1 and minus 36 hours gives -1.
     */
    private static int getDaysBetweenDates(Date Date1, Date Date2) {
        // 1000 * 60 * 60 * 24 indicates 1 day
        long differenceInDays = (Date2.getTime() - Date1.getTime())
                / (1000 * 60 * 60 * 24);
        int days = (int) differenceInDays;
        return days;
    }

    /**
     * Builds the country picker entries: index 0 is Select Country, then one name per stored
     * country, then Other, so n countries give n + 2 entries. A value of 1 selects each country's
     * NameHindi field; any other value selects Name. Example: two countries give Select Country,
     * first, second, Other.
     */
    public static String[] getAllCountries(Context context, int value) {
        String[] countryArray = null;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            ArrayList<Countries> arrCountries = (ArrayList<Countries>) mDS
                    .getCountry(null);
            System.out.println("Debug getAllCountries >> arrCountries >> "+arrCountries.size());
            countryArray = new String[arrCountries.size() + 2];
            countryArray[0] = "Select Country";
            int numCount = 1;
            for (Countries countries : arrCountries) {
                if (value == 1) {
                    countryArray[numCount] = countries.getNameHindi();
                } else {
                    countryArray[numCount] = countries.getName();
                }
                numCount = numCount + 1;
            }
            // numCount ends at n + 1 after the loop, which is exactly the last slot of the n + 2
            // array.
            countryArray[numCount] = "Other";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryArray;
    }

    /**
     * Raw list of stored countries, for callers that need fields beyond the name; null on error.
     */
    public static  List<Countries> getAllCountry(Context context){
        List<Countries> arrCountries = null;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            arrCountries = (ArrayList<Countries>) mDS
                    .getCountry(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  arrCountries;
    }

    /**
     * Same picker layout as getAllCountries but without a trailing Other, so n classes give n + 1
     * entries. A value of 1 picks the DescriptionH text.
     */
    public static String[] getAllVehicleClass(Context context, int value) {
        String[] vehicleClassArray = null;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            ArrayList<VehicleClass> arrVehicleClass = (ArrayList<VehicleClass>) mDS
                    .getVehicleClass(null);
            vehicleClassArray = new String[arrVehicleClass.size() + 1];
            vehicleClassArray[0] = "Select Vehicle Class";
            int numCount = 1;
            for (VehicleClass vehicleClass : arrVehicleClass) {
                if (value == 1) {
                    vehicleClassArray[numCount] = vehicleClass.getDescriptionH();
                } else {
                    vehicleClassArray[numCount] = vehicleClass.getDescription();
                }
                numCount = numCount + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vehicleClassArray;
    }

    /**
     * Picker entries for the makes of one vehicle class, filtered by VehicleClassId, with Select
     * Vehicle Make first and Other last, so n makes give n + 2 entries.
     */
    public static String[] getAllVehicleMake(Context context, int value, int vehicleClassId, int vehicleMakeId) {
        String[] vehicleMakeArray = null;
        try {
            String selection = "VehicleClassId=" + vehicleClassId;
            MparkDataSource mDS = new MparkDataSource(context);
            ArrayList<VehicleMake> arrVehicleMake = (ArrayList<VehicleMake>) mDS
                    .getVehicleMake(selection);
            vehicleMakeArray = new String[arrVehicleMake.size() + 2];
            vehicleMakeArray[0] = "Select Vehicle Make";
            int numCount = 1;
            for (VehicleMake vehicleMake : arrVehicleMake) {
                if (value == 1) {
                    vehicleMakeArray[numCount] = vehicleMake.getDescriptionH();
                } else {
                    vehicleMakeArray[numCount] = vehicleMake.getDescription();
                }
                numCount = numCount + 1;
            }
            vehicleMakeArray[numCount] = "Other";
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return vehicleMakeArray;
    }


    /**
     * Picker entries for the models of one make, filtered by VehicleMakeId, laid out like
     * getAllVehicleMake with Select Vehicle Model first and Other last.
     */
    public static String[] getAllVehicleModel(Context context, int value, int vehicleMakeId, int vehicleModelId) {
        String[] vehicleModelArray = null;
        try {
            String selection = "VehicleMakeId=" + vehicleMakeId;
            MparkDataSource mDS = new MparkDataSource(context);
            ArrayList<VehicleModel> arrVehicleModel = (ArrayList<VehicleModel>) mDS
                    .getVehicleModel(selection);
            vehicleModelArray = new String[arrVehicleModel.size() + 2];
            vehicleModelArray[0] = "Select Vehicle Model";
            int numCount = 1;
            for (VehicleModel vehicleModel : arrVehicleModel) {
                if (value == 1) {
                    vehicleModelArray[numCount] = vehicleModel.getDescriptionH();
                } else {
                    vehicleModelArray[numCount] = vehicleModel.getDescription();
                }
                numCount = numCount + 1;
            }
            vehicleModelArray[numCount] = "Other";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vehicleModelArray;
    }

    /**
     * Downloads the account's vehicles again and upserts them locally, matching on the trimmed
     * licence plate. For each vehicle, the local class row with the same server id supplies the
     * type description, so the class catalogue must already be stored. A missing class makes the
     * description read throw, which ends the sync and returns false. There is no network check:
     * offline, getForObject throws and the result is false. A non-success reply returns true.
     */
    public static boolean setAllVehicle(Context context, String accountId) {
        boolean result = true;
        try {
            String strVehicle, token;
            token = MparkPreferences.loadStringPreferences("Token", context);
            strVehicle = context.getResources().getString(R.string.serviceUrl)
                    + context.getResources().getString(R.string.vehicleListMapping);
            strVehicle += "?"
                    + context.getResources().getString(R.string.vehicleListKey)
                    + "=" + accountId;
            strVehicle += "&"
                    + context.getResources().getString(R.string.accesstoken)
                    + "=" + URLEncoder.encode(token);
            Resources.setPrintLine("Vehicle List Url >> " + strVehicle);
            MparkDataSource mDS = new MparkDataSource(context);

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            StatusDTO statusDTO = restTemplate.getForObject(strVehicle, StatusDTO.class);
            if (statusDTO.getStatusType().trim().equals("success")) {
                ArrayList<VehicleDTO> arrVehicles = (ArrayList<VehicleDTO>) statusDTO
                        .getVehicleDTOs();
                for (VehicleDTO vehicleDTO : arrVehicles) {
                    // Matched on SvrPk_Id, the class server id, which only exists locally after
                    // getVehicleConfig or a bundled class import.
                    VehicleClass tmpVehicleClass = mDS.detailVehicleClass("SvrPk_Id="+vehicleDTO.getVehicleClassId());
                    Vehicle tmpVehicle = mDS
                            .detailVehicle("LicensePlateNumber='"
                                    + vehicleDTO.getLicenseplate().trim()
                                    + "'");
                    // Existing rows receive the server id, class id and exemption, and their year
                    // is cleared to an empty string. isDeleted is left as stored, so a
                    // soft-deleted vehicle stays hidden from getAllVehicles.
                    if (tmpVehicle != null) {
                        tmpVehicle.setPkVId(Integer.parseInt(""+vehicleDTO.getVehicleId()));
                        tmpVehicle.setTypeId(Integer.parseInt(""+vehicleDTO.getVehicleClassId()));
                        tmpVehicle.setType(((tmpVehicleClass.getDescription() != null) ? tmpVehicleClass.getDescription() : ""));
                        tmpVehicle.setMake(vehicleDTO.getMake());
                        tmpVehicle.setModel(vehicleDTO.getVehicleModel());
                        tmpVehicle.setYear("");
                        tmpVehicle.setLicensePlateNumber(vehicleDTO.getLicenseplate());
                        tmpVehicle.setIsExempt(vehicleDTO.isExempt() ? 1 : 0);
                        tmpVehicle.setIsSynched(1);
                        mDS.updateVehicle(tmpVehicle);
                    } else {
                        Vehicle vehicle = new Vehicle();
                        vehicle.setPkVId(Integer.parseInt(""+vehicleDTO.getVehicleId()));
                        vehicle.setTypeId(Integer.parseInt(""+vehicleDTO.getVehicleClassId()));
                        vehicle.setType(((tmpVehicleClass.getDescription() != null) ? tmpVehicleClass.getDescription() : ""));
                        vehicle.setMake(vehicleDTO.getMake());
                        vehicle.setModel(vehicleDTO.getVehicleModel());
                        vehicle.setYear("");
                        vehicle.setLicensePlateNumber(vehicleDTO.getLicenseplate());
                        vehicle.setIsExempt(vehicleDTO.isExempt() ? 1 : 0);
                        vehicle.setIsDeleted(0);
                        vehicle.setIsSynched(1);
                        mDS.createVehicle(vehicle);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Downloads the account's transaction history and upserts each entry keyed on the pair of
     * server ids SvrPk_Id and SvrPk_TxnSId. Returns true once the request and upserts finish,
     * including when the reply is not success. Returns false only when something throws.
     */
    public static boolean setAllHistory(Context context, User loUser) {
        boolean result = false;
        try {
            String strHistory, token;
            token = MparkPreferences.loadStringPreferences("Token", context);
            strHistory = context.getResources().getString(R.string.serviceUrl) + context.getResources().getString(R.string.historyMapping);
            strHistory += "?" + context.getResources().getString(R.string.accountIdKey) + "=" + loUser.getAccountId();
            strHistory += "&" + context.getResources().getString(R.string.accesstoken) + "=" + URLEncoder.encode(token);

            MparkDataSource mDS = new MparkDataSource(context);

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            StatusDTO statusDTO = restTemplate.getForObject(strHistory, StatusDTO.class);
            // A success reply without a history list is treated like a non-success one: nothing is
            // written, but true is still returned.
            if (statusDTO.getStatusType().trim().equals("success") && statusDTO.getHistoryDTOs() != null) {
                ArrayList<HistoryDTO> arrHistory = (ArrayList<HistoryDTO>) statusDTO.getHistoryDTOs();
                Resources.setPrintLine("Json Object to Post >> Transactions  >> arrHistory.size()>>> " + arrHistory.size());
                Resources.setPrintLine("Json Object to Post >> Transactions  >> arrHistory>>> " + arrHistory);
                for (HistoryDTO history : arrHistory) {
                    Transations tmpHistory = mDS.detailTransations("SvrPk_Id=" + history.getSvrPk_Id() + " And SvrPk_TxnSId=" + history.getSvrPk_TxnSId());
                    if (tmpHistory != null) {
                        tmpHistory.setSvrPk_Id(Integer.parseInt("" + history.getSvrPk_Id()));
                        tmpHistory.setSvrPk_TxnSId(Integer.parseInt("" + history.getSvrPk_TxnSId()));
                        // Date, time and amount are trimmed. getAllTransactions later parses this
                        // date as dd/MM/yyyy HH:mm:ss, and getLastUsedParkings skips rows whose
                        // time is Credit.
                        tmpHistory.setDate(history.getDate().trim());
                        tmpHistory.setTime(history.getTime().trim());
                        tmpHistory.setAmount(history.getAmount().trim());
                        tmpHistory.setMerchant(history.getMerchant());
                        tmpHistory.setIsSynched(1);
                        mDS.updateTransations(tmpHistory);
                    } else {
                        Transations newHistory = new Transations();
                        newHistory.setSvrPk_Id(Integer.parseInt("" + history.getSvrPk_Id()));
                        newHistory.setSvrPk_TxnSId(Integer.parseInt("" + history.getSvrPk_TxnSId()));
                        newHistory.setDate(history.getDate().trim());
                        newHistory.setTime(history.getTime().trim());
                        newHistory.setAmount(history.getAmount().trim());
                        newHistory.setMerchant(history.getMerchant());
                        newHistory.setIsSynched(1);
                        mDS.createTransations(newHistory);
                    }
                }
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Refreshes wallet balances and, when the reply carries wallets, the transaction history as
     * well. Returns true whenever a network was reported and no exception escaped, even for a
     * non-success reply. Returns false when offline.
     */
    public static boolean setBalance(Context context, User loUser){
        boolean result = false;
        try {
            if (MparkNetworking.isNetworkAvailable(context)) {
                String strWallet, token;
                token = MparkPreferences.loadStringPreferences("Token", context);
                strWallet = context.getResources().getString(R.string.serviceUrl) + context.getResources().getString(R.string.walletMappingNew);
                strWallet += "?" + context.getResources().getString(R.string.accountIdKey) + "=" + loUser.getAccountId();
                strWallet += "&" + context.getResources().getString(R.string.accesstoken) + "=" + URLEncoder.encode(token);
                Resources.setPrintLine("Wallet Balance Url >> " + strWallet);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                StatusDTO statusDTO = restTemplate.getForObject(strWallet, StatusDTO.class);
                // History is fetched only after wallets are stored, and only when the wallet reply
                // succeeded with a wallet list.
                if (statusDTO.getStatusType().trim().equals("success") && statusDTO.getWallets() != null) {
                    setAllWallets(statusDTO.getWallets(), context);
                    setAllHistory(context, loUser);
                }
                result = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Upserts each wallet keyed on its server id in SvrId. Returns true after the whole list is
     * processed. A null list or any failure returns false, and wallets handled before the failure
     * stay saved.
     */
    private static boolean setAllWallets(List<WalletDTO> lstWalletDTO, Context context){
        try{
            MparkDataSource mDS = new MparkDataSource(context);
            for (WalletDTO walletDTO : lstWalletDTO) {
                Wallets wallets = mDS
                        .detailWallet("SvrId=" + walletDTO.getWalletId());
                if (wallets != null) {
                    // Updating the wallets information
                    wallets.setBalance(walletDTO.getBalance());
                    // Integer.parseInt on the text form of each id throws for null or values
                    // beyond int range, ending the loop through the catch.
                    wallets.setClientId(Integer.parseInt("" + walletDTO.getClientId()));
                    wallets.setAccountId(Integer.parseInt("" + walletDTO.getAccountId()));
                    wallets.setClientName(walletDTO.getClientName());
                    wallets.setIsSynched(1);
                    wallets.setName(walletDTO.getWalletName());
                    wallets.setSvrId(Integer.parseInt("" + walletDTO.getWalletId()));
                    Wallets updatedWallet = mDS
                            .updateWallet(wallets);
                    if (updatedWallet != null) {
                        Resources.setPrintLine("Wallets updated successfully >> "
                                + updatedWallet.getId());
                    }
                } else {
                    // Adding the wallets information
                    wallets = new Wallets();
                    wallets.setBalance(walletDTO.getBalance());
                    wallets.setClientId(Integer.parseInt("" + walletDTO.getClientId()));
                    wallets.setAccountId(Integer.parseInt("" +walletDTO.getAccountId()));
                    wallets.setClientName(walletDTO.getClientName());
                    wallets.setIsSynched(1);
                    wallets.setName(walletDTO.getWalletName());
                    wallets.setSvrId(Integer.parseInt("" + walletDTO.getWalletId()));
                    Wallets lastWallet = mDS
                            .createWallet(wallets);
                    if (lastWallet != null) {
                        Resources.setPrintLine("Wallets created successfully >> "
                                + lastWallet.getId());
                    }
                }
            }

            return true;
        }catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Downloads the toll cell location records and upserts them as TowerBTS rows keyed on SvrId.
     * Each row stores the parking lot id, operator id, LacId and the local-server flag as 0 or 1.
     * No token is sent and no network check is made. Returns true unless something throws,
     * including for a non-success reply.
     */
    public static boolean setAllBTS(Context context) {
        boolean result = false;
        String strURLToUse;
        try {
            strURLToUse = context.getResources().getString(R.string.serviceUrl) +
                    context.getResources().getString(R.string.tollLocations);
            Resources.setPrintLine("Toll Location List Url >> " + strURLToUse);
            MparkDataSource mDS = new MparkDataSource(context);

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            StatusDTO statusDTO = restTemplate.getForObject(strURLToUse, StatusDTO.class);
                if (statusDTO.getStatusType().trim().equals("success")) {
                    ArrayList<TollCellLocationDTO> arrTollCellLocations = (ArrayList<TollCellLocationDTO>) statusDTO
                            .getTollCellLocationDTOs();

                    for (TollCellLocationDTO tollCellLocationDTO : arrTollCellLocations) {
                        // Matched on SvrId, the server record id, so a repeated download updates
                        // rows in place.
                        TowerBTS tmpTowerBTS = mDS.detailTowerBTS("SvrId="
                                + tollCellLocationDTO.getId());
                        if (tmpTowerBTS != null) {
                            tmpTowerBTS.setSvrId(Integer.parseInt(""
                                    + tollCellLocationDTO.getId()));
                            tmpTowerBTS.setParkingLotId(Integer.parseInt(""
                                    + tollCellLocationDTO.getParkingLotId()));
                            tmpTowerBTS
                                    .setOperatorId(Integer.parseInt(""
                                            + tollCellLocationDTO.getCellOperatorId()));
                            tmpTowerBTS.setLid(Integer.parseInt(""
                                    + tollCellLocationDTO.getLacId()));
                            tmpTowerBTS.setIsLocalServer(((tollCellLocationDTO.isLocalServer()) ? 1 : 0));
                            mDS.updateTowerBTS(tmpTowerBTS);
                        } else {
                            tmpTowerBTS = new TowerBTS();
                            tmpTowerBTS.setSvrId(Integer.parseInt(""
                                    + tollCellLocationDTO.getId()));
                            tmpTowerBTS.setParkingLotId(Integer.parseInt(""
                                    + tollCellLocationDTO.getParkingLotId()));
                            tmpTowerBTS.setOperatorId(Integer.parseInt(""
                                    + tollCellLocationDTO.getCellOperatorId()));
                            tmpTowerBTS.setLid(Integer.parseInt(""
                                    + tollCellLocationDTO.getLacId()));
                            tmpTowerBTS.setIsLocalServer(((tollCellLocationDTO.isLocalServer()) ? 1 : 0));
                            mDS.createTowerBTS(tmpTowerBTS);
                        }
                    }
                }
            result = true;
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Downloads the available parkings for the logged-in account and stores them locally. It runs
     * only when GetParking.lat and GetParking.lng are both set; the URL itself carries only the
     * account id and token. Returns the downloaded list, or null when the coordinates are unset,
     * when offline, on a non-success reply or on error.
     */
    public static ArrayList<AvailableParkingsDTO> getMparkParkings(final Context context){
        ArrayList<AvailableParkingsDTO> arrParkingLotsDTO = null;
        try{
            if(GetParking.lat != null && GetParking.lng != null){
                setPrintLine("Get Customer Details Called Successfully >>>  getCustDetails");
                if (MparkNetworking.isNetworkAvailable(context)) {
                    // The account id comes from the stored user. With no stored user, getAccountId
                    // throws and the method returns null.
                    User parkingUser = getUser(MparkPreferences.loadIntPreferences(
                            "UserId", context), context);
                    String token = MparkPreferences.loadStringPreferences("Token", context);
                    String ParkingInformation = context.getResources().getString(
                            R.string.serviceUrl)
                            + context.getResources().getString(
                            R.string.parkingsMapping);
                    ParkingInformation += "?"
                            + context.getResources().getString(R.string.accountIdKey)
                            + "=" + parkingUser.getAccountId();
                    ParkingInformation += "&"
                            + context.getResources().getString(R.string.accesstoken)
                            + "=" + URLEncoder.encode(token);
                    setPrintLine("GetParkingService>> Parking List Url >> "
                            + ParkingInformation);
                    RestTemplate restTemplate = new RestTemplate();
                    restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                    StatusVehicleDTO statusVehicleDTO = restTemplate.getForObject(
                            ParkingInformation, StatusVehicleDTO.class);
                    setPrintLine("GetParkingService>> statusVehicleDTO.getStatusType() >> " + statusVehicleDTO.getStatusType());
                    setPrintLine("GetParkingService>> statusVehicleDTO.getText() >> " + statusVehicleDTO.getText());
                    if (statusVehicleDTO.getStatusType().trim().equals("success")) {
                        arrParkingLotsDTO = (ArrayList<AvailableParkingsDTO>) statusVehicleDTO.getAvailableParkingsDTOs();
                        setAllAvailableParkingLots(arrParkingLotsDTO, context);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return arrParkingLotsDTO;
    }

    /**
     * Upserts available-parking entries keyed on the lot ID and also stores each lot's contacts.
     * Authority and conditions are cleared to empty strings, and radius comes from the server.
     * setAllParkingLots, by contrast, keeps authority and conditions and forces radius to 0.
     * Returns false on the first exception, with earlier lots already saved.
     */
    private static boolean setAllAvailableParkingLots(ArrayList<AvailableParkingsDTO> arrParkingLotsDTO, Context context){
        try{
            MparkDataSource mDS = new MparkDataSource(context);
            setPrintLine("GetParkingService>> arrParkingLotsDTO.size() >> " + arrParkingLotsDTO.size());
            for (AvailableParkingsDTO parkingLotsDTO : arrParkingLotsDTO) {
                setPrintLine("GetParkingService>> parkingLotsDTO.getDescription() >> "
                        + parkingLotsDTO.getDescription()
                        + " >> parkingLots.getRegistered >> "
                        + parkingLotsDTO.getRegistered());
                ParkingLots parkingLots = mDS
                        .detailParkingLots("ID=" + parkingLotsDTO.getParkingId());
                if (parkingLots != null) {
                    parkingLots.setParkingId(parkingLotsDTO.getParkingId());
                    parkingLots.setDescription(parkingLotsDTO.getDescription());
                    parkingLots.setAuthority("");
                    parkingLots.setChargesComment(parkingLotsDTO.getChargesComment());
                    parkingLots.setConditions("");
                    parkingLots.setTotalSpots(parkingLotsDTO.getTotalSpots());
                    parkingLots.setSpotsInUse(parkingLotsDTO.getSpotsInUse());
                    parkingLots.setLocation(parkingLotsDTO.getLocation());
                    parkingLots.setStreet(parkingLotsDTO.getStreet());
                    parkingLots.setCity(parkingLotsDTO.getCity());
                    parkingLots.setStateName(parkingLotsDTO.getStateName());
                    parkingLots.setLatitude(parkingLotsDTO.getLatitude());
                    parkingLots.setLongitude(parkingLotsDTO.getLongitude());
                    parkingLots.setClientId(parkingLotsDTO.getClientId());
                    setPrintLine("GetParkingService>> parkingLots.getRegistered >> Updated"+parkingLotsDTO.getRegistered());
                    parkingLots.setRegistered(parkingLotsDTO.getRegistered() ? 1 : 0);
                    parkingLots.setCloseTime(parkingLotsDTO.getCloseTime());
                    parkingLots.setOpenTime(parkingLotsDTO.getOpenTime());
                    parkingLots.setRadius(parkingLotsDTO.getRadius());
                    // Contacts are written before the lot row itself. setAllContacts catches its
                    // own errors, so a bad contact list does not stop the lot update.
                    setAllContacts(parkingLotsDTO.getContactDTOs(), context);
                    mDS.updateParkingLots(parkingLots);
                    setPrintLine("GetParkingService>> parkingLots >> Updated");
                } else {
                    parkingLots = new ParkingLots();
                    parkingLots.setParkingId(parkingLotsDTO.getParkingId());
                    parkingLots.setDescription(parkingLotsDTO.getDescription());
                    parkingLots.setAuthority("");
                    parkingLots.setChargesComment(parkingLotsDTO.getChargesComment());
                    parkingLots.setConditions("");
                    parkingLots.setTotalSpots(parkingLotsDTO.getTotalSpots());
                    parkingLots.setSpotsInUse(parkingLotsDTO.getSpotsInUse());
                    parkingLots.setLocation(parkingLotsDTO.getLocation());
                    parkingLots.setStreet(parkingLotsDTO.getStreet());
                    parkingLots.setCity(parkingLotsDTO.getCity());
                    parkingLots.setStateName(parkingLotsDTO.getStateName());
                    parkingLots.setLatitude(parkingLotsDTO.getLatitude());
                    parkingLots.setLongitude(parkingLotsDTO.getLongitude());
                    parkingLots.setClientId(parkingLotsDTO.getClientId());
                    parkingLots.setRegistered(parkingLotsDTO.getRegistered() ? 1 : 0);
                    parkingLots.setCloseTime(parkingLotsDTO.getCloseTime());
                    parkingLots.setOpenTime(parkingLotsDTO.getOpenTime());
                    parkingLots.setRadius(parkingLotsDTO.getRadius());
                    setAllContacts(parkingLotsDTO.getContactDTOs(), context);
                    mDS.createParkingLots(parkingLots);
                    setPrintLine("GetParkingService>> parkingLots>> Inserted");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Downloads the country list and upserts by trimmed name, so a country whose name changes on
     * the server is stored as a new row. Returns true unless an exception occurs, even when the
     * reply is not success. No network check or token is used.
     */
    public static boolean setAllCountries(Context context) {
        boolean result = false;
        String strURLToUse;
        try {
            strURLToUse = context.getResources().getString(R.string.serviceUrl) +
                    context.getResources().getString(R.string.countriesMapping);
            Resources.setPrintLine("Countries List Url >> " + strURLToUse);
            MparkDataSource mDS = new MparkDataSource(context);

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            StatusDTO statusDTO = restTemplate.getForObject(strURLToUse, StatusDTO.class);
             if (statusDTO.getStatusType().trim().equals("success")) {
                 ArrayList<CountriesDTO> arrCountries = (ArrayList<CountriesDTO>) statusDTO
                         .getCountries();

                 for (CountriesDTO countriesDTO : arrCountries) {
                     // The name is wrapped in single quotes inside the selection text.
                     Countries tmpCountries = mDS.detailCountry("Name='"
                             + countriesDTO.getName().trim() + "'");
                     if (tmpCountries != null) {
                         tmpCountries.setSvrPkId(countriesDTO.getCountryId());
                         tmpCountries.setPrefix(countriesDTO.getPrefix());
                         tmpCountries.setName(countriesDTO.getName());
                         tmpCountries.setNameHindi(countriesDTO.getNameHindi());
                         tmpCountries.setShortName(countriesDTO.getShortName());
                         tmpCountries.setIsSynched(1);
                         mDS.updateCountry(tmpCountries);
                     } else {
                         tmpCountries = new Countries();
                         tmpCountries.setSvrPkId(countriesDTO.getCountryId());
                         tmpCountries.setPrefix(countriesDTO.getPrefix());
                         tmpCountries.setName(countriesDTO.getName());
                         tmpCountries.setNameHindi(countriesDTO.getNameHindi());
                         tmpCountries.setShortName(countriesDTO.getShortName());
                         tmpCountries.setIsSynched(1);
                         mDS.createCountry(tmpCountries);
                     }
                 }
             }
            result = true;
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds two built-in countries when the store has no row with the same name, so getAllCountries
     * has entries without a download. Existing rows are not updated. Returns false only when a
     * lookup or insert throws.
     */
    public static boolean setAllCountriesNoNetwork(Context context) {
        boolean result = true;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            CountriesDTO countriesDTO = new CountriesDTO();
            countriesDTO.setCountryId(1);
            countriesDTO.setName("India");
            countriesDTO.setPrefix("+91");
            countriesDTO.setNameHindi("Hind");
            countriesDTO.setShortName("IN");
            Countries tmpCountries = mDS.detailCountry("Name='"+ countriesDTO.getName().trim() + "'");
            if (tmpCountries == null) {
                tmpCountries = new Countries();
                tmpCountries.setSvrPkId(countriesDTO.getCountryId());
                tmpCountries.setPrefix(countriesDTO.getPrefix());
                tmpCountries.setName(countriesDTO.getName());
                tmpCountries.setNameHindi(countriesDTO.getNameHindi());
                tmpCountries.setShortName(countriesDTO.getShortName());
                tmpCountries.setIsSynched(1);
                mDS.createCountry(tmpCountries);
            }

            countriesDTO = new CountriesDTO();
            countriesDTO.setCountryId(2);
            countriesDTO.setName("United States");
            countriesDTO.setPrefix("+1");
            countriesDTO.setNameHindi("United States");
            countriesDTO.setShortName("US");
            tmpCountries = mDS.detailCountry("Name='"
                    + countriesDTO.getName().trim() + "'");
            if (tmpCountries == null) {
                tmpCountries = new Countries();
                tmpCountries.setSvrPkId(countriesDTO.getCountryId());
                tmpCountries.setPrefix(countriesDTO.getPrefix());
                tmpCountries.setName(countriesDTO.getName());
                tmpCountries.setNameHindi(countriesDTO.getNameHindi());
                tmpCountries.setShortName(countriesDTO.getShortName());
                tmpCountries.setIsSynched(1);
                mDS.createCountry(tmpCountries);
            }
        }  catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Imports the vehicle classes bundled in VehicleData rather than downloading them, upserting
     * by trimmed description. Existing rows take the bundled server id, country id and both
     * descriptions.
     */
    public static boolean setAllVehicleClasses(Context context, String strURLToUse) {
        boolean result = true;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            for(VehicleClass tmpVehicleClass : VehicleData.getVehicleClass(context)) {
                VehicleClass tmpVC = mDS.detailVehicleClass("Description='"
                        + tmpVehicleClass.getDescription().trim() + "'");
                if (tmpVC != null) {
                    tmpVC.setSvrPkId(tmpVehicleClass.getSvrPkId());
                    tmpVC.setCountryId(tmpVehicleClass.getCountryId());
                    tmpVC.setDescription(tmpVehicleClass.getDescription());
                    tmpVC.setDescriptionH(tmpVehicleClass.getDescriptionH());
                    tmpVC.setIsSynched(1);
                    mDS.updateVehicleClass(tmpVC);
                } else {
                    // New rows are inserted from the bundled object as it is, without setting the
                    // synched flag here.
                    mDS.createVehicleClass(tmpVehicleClass);
                }
            }

        }  catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    /**
     * Imports the downloaded class, make and model tree. Each class is upserted by trimmed
     * description, and its makes are imported through setAllVehicleMake before the class row is
     * written. The returned value is the make-import result of the last class only, because each
     * class overwrites it. Any exception returns false.
     */
    public static boolean setAllVehicleClasses(List<ClassVehicleDTO> lstClassVehicleDTO, Context context){
        boolean result = true;
        try{
            MparkDataSource mDS = new MparkDataSource(context);
            for(ClassVehicleDTO vehicleClassDTO : lstClassVehicleDTO){
                Resources.setPrintLine("Json Object to Post >> Vehicle Class  >> statusDTO.getVehicleClassId()>>> " + vehicleClassDTO.getVehicleClassId());
                Resources.setPrintLine("Json Object to Post >> Vehicle Class  >> statusDTO.getDescription()>>> "+vehicleClassDTO.getDescription());
                Resources.setPrintLine("Json Object to Post >> Vehicle Class  >> statusDTO.getDescriptionH()>>> "+vehicleClassDTO.getDescriptionH());
                Resources.setPrintLine("Json Object to Post >> Vehicle Class  >> statusDTO.getAxelNumber()>>> "+vehicleClassDTO.getAxelNumber());
                VehicleClass tmpVC = mDS.detailVehicleClass("Description='"+vehicleClassDTO.getDescription().trim()+"'");
                if (tmpVC != null) {
                    tmpVC.setSvrPkId(Integer.parseInt("" + vehicleClassDTO.getVehicleClassId()));
                    tmpVC.setCountryId(vehicleClassDTO.getAxelNumber());
                    tmpVC.setDescription(vehicleClassDTO.getDescription());
                    // A missing Hindi description is stored as an empty string, so
                    // getAllVehicleClass with value 1 returns an empty entry instead of null.
                    tmpVC.setDescriptionH((vehicleClassDTO.getDescriptionH()!=null) ? vehicleClassDTO.getDescriptionH() : "");
                    tmpVC.setIsSynched(1);
                    // A false result from the make import still lets this class row be written;
                    // only an exception stops it.
                    result = setAllVehicleMake(vehicleClassDTO.getMakeVehicleDTOs(), context);
                    mDS.updateVehicleClass(tmpVC);
                } else {
                    tmpVC = new VehicleClass();
                    tmpVC.setSvrPkId(Integer.parseInt("" + vehicleClassDTO.getVehicleClassId()));
                    tmpVC.setCountryId(vehicleClassDTO.getAxelNumber());
                    tmpVC.setDescription(vehicleClassDTO.getDescription());
                    tmpVC.setDescriptionH((vehicleClassDTO.getDescriptionH()!=null) ? vehicleClassDTO.getDescriptionH() : "");
                    tmpVC.setIsSynched(1);
                    result = setAllVehicleMake(vehicleClassDTO.getMakeVehicleDTOs(), context);
                    mDS.createVehicleClass(tmpVC);
                }
            }
        } catch (Exception e){
            return false;
        }
        return result;
    }

    /**
     * Imports the makes bundled in VehicleData, upserting by trimmed description only. FkId is set
     * to 0 on update, and new rows are inserted as bundled. Returns false only when something
     * throws.
     */
    public static boolean setAllVehicleMake(Context context, int value, String strURLToUse) {
        boolean result = true;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            for(VehicleMake tmpVehicleMake : VehicleData.getVehicleMake(context)) {
                VehicleMake tmpVC = mDS.detailVehicleMake("Description='"
                        + tmpVehicleMake.getDescription().trim() + "'");
                if (tmpVC != null) {
                    tmpVC.setSvrPkId(tmpVehicleMake.getSvrPkId());
                    tmpVC.setFkId(0);
                    tmpVC.setVehicleClassId(tmpVehicleMake.getVehicleClassId());
                    tmpVC.setDescription(tmpVehicleMake.getDescription());
                    tmpVC.setDescriptionH(tmpVehicleMake.getDescriptionH());
                    tmpVC.setIsSynched(1);
                    mDS.updateVehicleMake(tmpVC);
                } else {
                    mDS.createVehicleMake(tmpVehicleMake);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Downloads the full vehicle class, make and model catalogue and records the outcome in the
     * VehicleSync preference: true when setAllVehicleClasses returns true, false otherwise. The
     * preference is left untouched when offline, when the reply is not success, or on an
     * exception. Returns the reply, or an empty StatusVehicleDTO when offline.
     */
    public static StatusVehicleDTO getVehicleConfig(Context context){
        StatusVehicleDTO statusCustDTO = new StatusVehicleDTO();
        boolean isDownload = false;
        try{
            String countryCode = MparkPreferences.loadStringPreferences("CountryCode", context);
            // isDownload takes no part in the request. It is reassigned from the import result on
            // success and otherwise not read.
            isDownload = countryCode.equalsIgnoreCase("US");
            String regURL = context.getResources().getString(R.string.serviceUrl);
            regURL += context.getResources().getString(R.string.vehicleConfig);
            // The literal 1 is appended directly to the mapping path rather than sent as a named
            // parameter.
            regURL += "1";
            RestTemplate restTemplate = new RestTemplate();
            if(MparkNetworking.isNetworkAvailable(context)){
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                statusCustDTO= restTemplate.getForObject(regURL, StatusVehicleDTO.class);
                // Compared ignoring case but without trimming, unlike the trimmed exact checks
                // used elsewhere in this class.
                if(statusCustDTO.getStatusType().equalsIgnoreCase("success")){

                    isDownload =  setAllVehicleClasses(statusCustDTO.getClassVehicleDTOs(), context);
                    if(isDownload){
                        MparkPreferences.savePreferences("VehicleSync", true, context);
                    } else {
                        MparkPreferences.savePreferences("VehicleSync", false, context);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return statusCustDTO;
    }

    /**
     * Upserts each make matched on trimmed description and class id, then imports its models
     * through setAllVehicleModel before writing the make row. As with classes, the return value
     * reflects only the last make's model import, and any exception gives false. FkId is set to 0
     * for each make.
     */
    public static boolean setAllVehicleMake(List<MakeVehicleDTO> lstMakeVehicleDTO, Context context){
        boolean result = true;
        try{
            MparkDataSource mDS = new MparkDataSource(context);
            for(MakeVehicleDTO vehicleMakeDTO : lstMakeVehicleDTO) {
                Resources.setPrintLine("Json Object to Post >> Vehicle Make  >> vehicleMakeDTO.getId()>>> " + vehicleMakeDTO.getId());
                Resources.setPrintLine("Json Object to Post >> Vehicle Make  >> vehicleMakeDTO.getVehicleClassId()>>> "+vehicleMakeDTO.getVehicleClassId());
                Resources.setPrintLine("Json Object to Post >> Vehicle Make  >> vehicleMakeDTO.getDescription()>>> "+vehicleMakeDTO.getDescription());
                Resources.setPrintLine("Json Object to Post >> Vehicle Make  >> vehicleMakeDTO.getDescriptionH()>>> "+vehicleMakeDTO.getDescriptionH());
                // Matching on both description and class id lets the same make name exist once
                // under each vehicle class.
                VehicleMake tmpVC = mDS.detailVehicleMake("Description='"
                        + vehicleMakeDTO.getDescription().trim() + "'" + " and VehicleClassId='"+vehicleMakeDTO.getVehicleClassId()+"'");
                if (tmpVC != null) {
                    tmpVC.setSvrPkId(Integer.parseInt(""+vehicleMakeDTO.getId()));
                    tmpVC.setFkId(0);
                    tmpVC.setVehicleClassId(Integer.parseInt(""+vehicleMakeDTO.getVehicleClassId()));
                    tmpVC.setDescription(vehicleMakeDTO.getDescription());
                    tmpVC.setDescriptionH(vehicleMakeDTO.getDescriptionH());
                    tmpVC.setIsSynched(1);
                    result = setAllVehicleModel(vehicleMakeDTO.getModelVehicleDTOs(), context);
                    mDS.updateVehicleMake(tmpVC);
                } else {
                    tmpVC = new VehicleMake();
                    tmpVC.setSvrPkId(Integer.parseInt("" + vehicleMakeDTO.getId()));
                    tmpVC.setFkId(0);
                    tmpVC.setVehicleClassId(Integer.parseInt(""+vehicleMakeDTO.getVehicleClassId()));
                    tmpVC.setDescription(vehicleMakeDTO.getDescription());
                    tmpVC.setDescriptionH(vehicleMakeDTO.getDescriptionH());
                    tmpVC.setIsSynched(1);
                    result = setAllVehicleModel(vehicleMakeDTO.getModelVehicleDTOs(), context);
                    mDS.createVehicleMake(tmpVC);
                }
            }
        } catch (Exception e){
            return false;
        }
        return result;
    }

    /**
     * Downloads toll booths and upserts them keyed on SvrPk_Id, copying the server id into both
     * the local Id and SvrPkId so the two columns hold the same value. value goes out as the
     * account id. TollBoothSync is set only when the result contains ucces. Every path, including
     * offline and errors, returns true.
     */
    public static boolean setAllTollBooths(Context context, int value) {
        String result = "failure";
        try {
            if(!MparkNetworking.isNetworkAvailable(context)){
                result = "Internet not available.";
                // Offline still returns true, without setting TollBoothSync.
                return true;
            }
            MparkDataSource mDS = new MparkDataSource(context);
            StatusDTO statusDTO = null;
            String token = MparkPreferences.loadStringPreferences("Token", context);
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            String tollBoothURL = context.getResources().getString(
                    R.string.serviceUrl)
                    + context.getResources().getString(
                    R.string.getTollBoothsByParkingLot);
            tollBoothURL +="?parkingLotId="+99+"&";
            tollBoothURL += context.getResources().getString(
                    R.string.accountIdKey) + "=" + String.valueOf(value);
            tollBoothURL += "&"
                    + context.getResources().getString(
                    R.string.accesstoken) + "=" + URLEncoder.encode(token);
            statusDTO = restTemplate.getForObject(tollBoothURL,
                    StatusDTO.class);
            if (statusDTO.getStatusType().trim().equals("success")) {
                result = "success";
                for (TollBoothsDTO tollBoothsDTO : statusDTO.getTollBoothsDTOs()) {
                    TollBooths tmpTollBooths = mDS
                            .detailTollBooths("SvrPk_Id=" + tollBoothsDTO.getTollBoothsId());
                    if (tmpTollBooths != null) {
                        tmpTollBooths.setId(tollBoothsDTO.getTollBoothsId());
                        tmpTollBooths.setSvrPkId(tollBoothsDTO.getTollBoothsId());
                        // The DTO's toll plaza id is stored as the booth's parking lot id.
                        // getTollBoothsByParking and the beacon lookups filter on this column.
                        tmpTollBooths.setParkingLotId(tollBoothsDTO.getTollPlazas());
                        tmpTollBooths.setIsIn(tollBoothsDTO.getIn() ? 1 : 0);
                        tmpTollBooths.setIsOut(tollBoothsDTO.getOut() ? 1 : 0);
                        tmpTollBooths.setRelayIp(tollBoothsDTO.getRelayIP());
                        tmpTollBooths.setRelayNo(tollBoothsDTO.getRelayNo());
                        tmpTollBooths.setRouterIp(tollBoothsDTO.getRouterIP());
                        tmpTollBooths.setCommCodes(tollBoothsDTO.getCommCodes());
                        tmpTollBooths.setBeaconMacAddress(tollBoothsDTO.getBeaconMacAddress());
                        mDS.updateTollBooths(tmpTollBooths);
                    } else {
                        tmpTollBooths = new TollBooths();
                        tmpTollBooths.setId(tollBoothsDTO.getTollBoothsId());
                        tmpTollBooths.setSvrPkId(tollBoothsDTO.getTollBoothsId());
                        tmpTollBooths.setParkingLotId(tollBoothsDTO.getTollPlazas());
                        tmpTollBooths.setIsIn(tollBoothsDTO.getIn() ? 1 : 0);
                        tmpTollBooths.setIsOut(tollBoothsDTO.getOut() ? 1 : 0);
                        tmpTollBooths.setRelayIp(tollBoothsDTO.getRelayIP());
                        tmpTollBooths.setRelayNo(tollBoothsDTO.getRelayNo());
                        tmpTollBooths.setRouterIp(tollBoothsDTO.getRouterIP());
                        tmpTollBooths.setCommCodes(tollBoothsDTO.getCommCodes());
                        tmpTollBooths.setBeaconMacAddress(tollBoothsDTO.getBeaconMacAddress());
                        mDS.createTollBooths(tmpTollBooths);
                    }
                }
            } else {
                // Server reported a problem; keep its message
                result = statusDTO.getText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a result containing ucces sets TollBoothSync; the log line marks that case.
        if (result.contains("ucces")) {
            Log.i("tollBooths", "tollBooths are set");
            MparkPreferences.savePreferences(Constants.TollBoothSync, true, context);
            return true;
        }
        return true;
    }

    /**
     * Imports the booths bundled in TollBoothData, matched by local Id. Existing rows are updated
     * field by field and marked synched; new ones are inserted as given. Returns false only when
     * something throws.
     */
    public static boolean setTollBooths(Context context, int value) {
        boolean result = true;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            for(TollBooths tmpTollBooth : TollBoothData.getTollBooths(context)) {
                Resources.setPrintLine("Json Object to Post >> Toll Booths  >> statusDTO.getLacId()>>> " + tmpTollBooth.getId());
                TollBooths tmpTB = mDS.detailTollBooths("Id="
                        + tmpTollBooth.getId());
                if (tmpTB != null) {
                    tmpTB.setId(tmpTollBooth.getId());
                    tmpTB.setSvrPkId(tmpTollBooth.getSvrPkId());
                    tmpTB.setParkingLotId(tmpTollBooth.getParkingLotId());
                    tmpTB.setIsIn(tmpTollBooth.getIsIn());
                    tmpTB.setIsOut(tmpTollBooth.getIsOut());
                    tmpTB.setRelayIp(tmpTollBooth.getRelayIp());
                    tmpTB.setRelayNo(tmpTollBooth.getRelayNo());
                    tmpTB.setRouterIp(tmpTollBooth.getRouterIp());
                    tmpTB.setCommCodes(tmpTollBooth.getCommCodes());
                    tmpTB.setIsSynched(1);
                    mDS.updateTollBooths(tmpTB);
                } else {
                    mDS.createTollBooths(tmpTollBooth);
                }
            }

        }  catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Returns booths tied to a parking lot, meaning parking_lot_id above 0; null on error.
     */
    public static List<TollBooths> getAllTollBooths(Context context, int value){

        List<TollBooths> lstTollBooths = null;
        try{
            MparkDataSource mDS = new MparkDataSource(context);
            lstTollBooths = mDS.getTollBooths("parking_lot_id>0");
        } catch (Exception e){
            e.printStackTrace();
        }
        return lstTollBooths;
    }

    /**
     * Returns every booth stored for the parking lot, or null on error.
     */
    public static List<TollBooths> getTollBoothsByParking(Context context, long parkingId){
        List<TollBooths> lstTollBooths = null;
        try{
            String where = "parking_lot_id="+parkingId;
            MparkDataSource mDS = new MparkDataSource(context);
            lstTollBooths = mDS.getTollBooths(where);
        } catch (Exception e){
            e.printStackTrace();
        }
        return lstTollBooths;
    }

    /**
     * Looks a booth up by server id (SvrPk_Id), which equals the local Id for booths imported from
     * the server.
     */
    public static TollBooths getTollBoothsById(Context context, long id){
        TollBooths loTollBooth = null;
        try{
            String where = "SvrPk_Id="+id;
            MparkDataSource mDS = new MparkDataSource(context);
            loTollBooth = mDS.detailTollBooths(where);
        } catch (Exception e){
            e.printStackTrace();
        }
        return loTollBooth;
    }

    /**
     * Instance method, unlike every other method in this class, so callers need an instance. It
     * matches the router_ip column against the trimmed MAC text. Returns null when the query
     * throws; a null MAC also throws inside the try.
     */
    public ArrayList<TollBooths> getTollBoothsByMAC(Context context, String MAC){
        ArrayList<TollBooths> lstTollBooths = null;
        try{
            String selection = "router_ip='"+MAC.trim()+"'";
            MparkDataSource mDS = new MparkDataSource(context);
            lstTollBooths = mDS.getTollBooths(selection);
        } catch (Exception e){
            e.printStackTrace();
        }
        return lstTollBooths;
    }


    /**
     * Imports the models bundled in VehicleData, upserting by trimmed description only and setting
     * FkId to 0 on update. Returns false only when something throws.
     */
    public static boolean setAllVehicleModel(Context context, int value) {
        boolean result = true;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            for(VehicleModel tmpVehicleModel : VehicleData.getVehicleModel(context)) {
                VehicleModel tmpVC = mDS.detailVehicleModel("Description='"
                        + tmpVehicleModel.getDescription().trim() + "'");
                if (tmpVC != null) {
                    tmpVC.setSvrPkId(tmpVehicleModel.getSvrPkId());
                    tmpVC.setFkId(0);
                    tmpVC.setVehicleMakeId(tmpVehicleModel.getVehicleMakeId());
                    tmpVC.setDescription(tmpVehicleModel.getDescription());
                    tmpVC.setDescriptionH(tmpVehicleModel.getDescriptionH());
                    tmpVC.setIsSynched(1);
                    mDS.updateVehicleModel(tmpVC);
                } else {
                    mDS.createVehicleModel(tmpVehicleModel);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Upserts models matched on trimmed description and make id. It is the leaf of the catalogue
     * import, so it returns true once the whole list is stored and false on any exception,
     * including a null list or an id that does not fit in int.
     */
    public static boolean setAllVehicleModel(List<ModelVehicleDTO> lstModelVehicleDTO, Context context){
        boolean result = true;
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            for (ModelVehicleDTO vehicleModelDTO : lstModelVehicleDTO) {
                Resources.setPrintLine("Json Object to Post >> Vehicle Model  >> vehicleModelDTO.getId()>>> " + vehicleModelDTO.getId());
                Resources.setPrintLine("Json Object to Post >> Vehicle Model  >> vehicleModelDTO.getVehicleMakeId()>>> "+vehicleModelDTO.getVehicleMakeId());
                Resources.setPrintLine("Json Object to Post >> Vehicle Model  >> vehicleModelDTO.getDescription()>>> "+vehicleModelDTO.getDescription());
                Resources.setPrintLine("Json Object to Post >> Vehicle Model  >> vehicleModelDTO.getDescriptionH()>>> "+vehicleModelDTO.getDescriptionH());
                // Matching on make id as well as description lets two makes each have a model with
                // the same name.
                VehicleModel tmpVC = mDS.detailVehicleModel("Description='"
                        + vehicleModelDTO.getDescription().trim() + "' and VehicleMakeId='"+vehicleModelDTO.getVehicleMakeId()+"'");
                if (tmpVC != null) {
                    tmpVC.setSvrPkId(Integer.parseInt(""+vehicleModelDTO.getId()));
                    tmpVC.setFkId(0);
                    tmpVC.setVehicleMakeId(Integer.parseInt(""+vehicleModelDTO.getVehicleMakeId()));
                    tmpVC.setDescription(vehicleModelDTO.getDescription());
                    tmpVC.setDescriptionH(vehicleModelDTO.getDescriptionH());
                    tmpVC.setIsSynched(1);
                    mDS.updateVehicleModel(tmpVC);
                } else {
                    tmpVC = new VehicleModel();
                    tmpVC.setSvrPkId(Integer.parseInt("" + vehicleModelDTO.getId()));
                    tmpVC.setFkId(0);
                    tmpVC.setVehicleMakeId(Integer.parseInt(""+vehicleModelDTO.getVehicleMakeId()));
                    tmpVC.setDescription(vehicleModelDTO.getDescription());
                    tmpVC.setDescriptionH(vehicleModelDTO.getDescriptionH());
                    tmpVC.setIsSynched(1);
                    mDS.createVehicleModel(tmpVC);
                }
            }
        } catch (Exception e){
            return false;
        }
        return result;
    }

    /**
     * Tops up the wallet through the payment gateway mapping, sending the wallet type, face value
     * and account id. A local GatewayTrns record tracks whether the attempt was uploaded. On
     * success it marks the record uploaded, refreshes balance and history, and fills the static
     * EBankingActivity fields. Any exception returns a fixed network-error message.
     */
    public static String setWalletToServer(String strMobile,
                                           String strPayment, Context context, User loUser) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        TimeZone tz = TimeZone.getDefault();
        sdf.setTimeZone(tz);
        String strResult = "failure";
        try {
            MparkDataSource mDS = new MparkDataSource(context);
            GatewayTrns gateWayTran = new GatewayTrns();
            gateWayTran.setWalletType(strMobile);
            gateWayTran.setWalletFaceValue(strPayment);
            gateWayTran.setWalletAccountId(loUser.getAccountId());
            gateWayTran.setIsUpload(0);
            // The local gateway record is created before the network check with IsUpload 0. An
            // offline or failed attempt therefore stays in the store as not uploaded; only a
            // success reply changes it to 1.
            gateWayTran=mDS.createGatewayTrn(gateWayTran);
            if (MparkNetworking.isNetworkAvailable(context)) {
                String token = MparkPreferences.loadStringPreferences("Token", context);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String walletUrl = context.getResources().getString(
                        R.string.serviceUrl)
                        + context.getResources().getString(R.string.walletTransMapping);
                walletUrl += "?"
                        + context.getResources().getString(R.string.walletTypeKey)
                        + "=" + URLEncoder.encode(gateWayTran.getWalletType(),"UTF-8");
                walletUrl += "&"
                        + context.getResources().getString(R.string.walletFaceValueKey)
                        + "=" + URLEncoder.encode(gateWayTran.getWalletFaceValue(),"UTF-8");
                walletUrl += "&"
                        + context.getResources().getString(R.string.walletAccountIdKey)
                        + "=" + gateWayTran.getWalletAccountId();
                walletUrl += "&"
                        + context.getResources().getString(R.string.accesstoken)
                        + "=" + URLEncoder.encode(token);
                StatusDTO statusDTO = restTemplate.getForObject(walletUrl,
                        StatusDTO.class);
                if (statusDTO.getStatusType().trim().equals("success")) {
                    // Returns the statusType (success) on success but the server's text otherwise,
                    // so callers compare the result with success.
                    strResult = statusDTO.getStatusType();
                    gateWayTran.setIsUpload(1);
                    mDS.updateGatewayTrn(gateWayTran);
                    setBalance(context, loUser);
                    // The static fields on EBankingActivity are filled after the balance refresh,
                    // with the mode text set in code and the server's transaction id.
                    EBankingActivity.strAccountNo = ""+loUser.getAccountId();
                    EBankingActivity.strAmount = strPayment;
                    EBankingActivity.strDateTime = sdf.format(new Date());
                    EBankingActivity.strMode = "Zip Cash";
                    EBankingActivity.strTransactionId = ""+statusDTO.getId();
                } else {
                    strResult = statusDTO.getText();
                }
            } else {
                strResult = "Internet not available.";
            }
        } catch (Exception e) {
            e.printStackTrace();
            strResult = "Network error. Please try again in few minutes.";
        }
        return strResult;
    }

    /**
     * Posts a new gate (boom) action for an account and vehicle at a phone MAC and wifi zone.
     * Server-side flags are sent as false, amounts as 0.0, direction as 0 and the toll booth id as
     * 1. The method blocks the calling thread in 5-second sleeps until a network is reported, so
     * it must run off the main thread. Returns the server's StatusBoomDTO, or null on any
     * exception, including an interrupted wait.
     */
    public static StatusBoomDTO setBoomService(long accountId, long vehicleId,String phoneMac,
                                      String wifiZone, boolean pressToGo, boolean openGate,
                                      boolean txnComplete, Context context, Date dateTime) {
        StatusBoomDTO statusBoomDTO = null;
        String boomUrl = context.getResources().getString(R.string.serviceUrl)
                + context.getResources().getString(R.string.setBoom);
        try {
            String token = MparkPreferences.loadStringPreferences("Token", context);
            BoomActionDTO boomActionDTO = new BoomActionDTO();
            boomActionDTO.setId(null);
            boomActionDTO.setTimeIn(dateTime);
            boomActionDTO.setTimeUpdated(null);
            boomActionDTO.setPhoneMac(phoneMac);
            boomActionDTO.setWifiZone(wifiZone);
            boomActionDTO.setPhoneNumber(null);
            boomActionDTO.setBoomSVCE(false);
            boomActionDTO.setValidCustomer(false);
            boomActionDTO.setUpdatedByServer(false);
            boomActionDTO.setTxnComplete(txnComplete);
            boomActionDTO.setPressToGo(pressToGo);
            boomActionDTO.setOpenGate(openGate);
            boomActionDTO.setTollDeducted(0.0);
            boomActionDTO.setBalance(0.0);
            boomActionDTO.setTxnId(null);
            boomActionDTO.setDirection(0);
            boomActionDTO.setAccountId(accountId);
            boomActionDTO.setParkingLotsId(null);
            boomActionDTO.setTollBoothsId(Long.parseLong("1"));
            boomActionDTO.setPhoneId(null);
            boomActionDTO.setVehicleId(vehicleId);
            boomActionDTO.setToken(token);
            boomActionDTO.setWifirelay(false);

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            setPrintLine("Service >> setBoomService >> webservice called..  ");
            // Wait until the network is back before posting
            while (!MparkNetworking.isNetworkAvailable(context)) {
                // Each pass sleeps 5000 ms. An interrupt throws InterruptedException, which the
                // catch turns into a null result.
                Thread.sleep(5000L);
            }
            statusBoomDTO = restTemplate.postForObject(boomUrl, boomActionDTO, StatusBoomDTO.class);
        } catch (Exception e) {
            e.printStackTrace();
            statusBoomDTO = null;
        }
        return statusBoomDTO;
    }

    /**
     * Posts a stored BoomAction to the same setBoom mapping. Its 0/1 flags are converted to
     * booleans and its times are parsed from dd/MM/yyyy HH:mm:ss text. A time that does not parse
     * throws before the request and the method returns null. The network wait is the same
     * unbounded 5-second loop that setBoomService uses.
     */
    public static StatusBoomDTO setFinalBoomService(BoomAction boomAction, Context context) {
        StatusBoomDTO statusBoomDTO = null;
        String boomUrl = context.getResources().getString(R.string.serviceUrl)
                + context.getResources().getString(R.string.setBoom);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String date = sdf.format(new Date());
            Date timeIn = sdf.parse(boomAction.getTimeIn());
            String token = MparkPreferences.loadStringPreferences("Token", context);
            BoomActionDTO boomActionDTO = new BoomActionDTO();
            boomActionDTO.setId(null);
            boomActionDTO.setTimeIn(timeIn);
            boomActionDTO.setTimeUpdated(sdf.parse(boomAction.getTimeUpdated()));
            boomActionDTO.setPhoneMac(boomAction.getPhoneMac());
            boomActionDTO.setWifiZone(boomAction.getWifiZone());
            boomActionDTO.setPhoneNumber(boomAction.getPhoneNumber());
            // Only the int 1 maps to true; any other stored value is sent as false.
            boomActionDTO.setBoomSVCE((boomAction.getBoomSVCE() == 1) ? true : false);
            boomActionDTO.setValidCustomer((boomAction.getValidCustomer() == 1) ? true : false);
            boomActionDTO.setUpdatedByServer((boomAction.getUpdatedByServer() == 1) ? true : false);
            boomActionDTO.setTxnComplete((boomAction.getTxnComplete() == 1) ? true : false);
            boomActionDTO.setPressToGo((boomAction.getPressToGo() == 1) ? true : false);
            boomActionDTO.setOpenGate((boomAction.getOpenGate() == 1) ? true : false);
            boomActionDTO.setTollDeducted(0.0);
            boomActionDTO.setBalance(0.0);
            boomActionDTO.setTxnId((long)boomAction.getTxnId());
            boomActionDTO.setDirection(boomAction.getDirection());
            boomActionDTO.setAccountId(boomAction.getAccountId());
            boomActionDTO.setParkingLotsId(boomAction.getParkingLotsId());
            boomActionDTO.setTollBoothsId(boomAction.getTollBoothsId());
            boomActionDTO.setPhoneId(boomAction.getPhoneId());
            boomActionDTO.setVehicleId(boomAction.getVehicleId());
            boomActionDTO.setClientId(boomAction.getClientId());
            boomActionDTO.setToken(token);
            boomActionDTO.setWifirelay(false);
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            setPrintLine("Service >> setBoomService >> webservice called..  ");
            // Wait until the network is back before posting
            while (!MparkNetworking.isNetworkAvailable(context)) {
                Thread.sleep(5000L);
            }
            statusBoomDTO = restTemplate.postForObject(boomUrl, boomActionDTO, StatusBoomDTO.class);
        } catch (Exception e) {
            e.printStackTrace();
            statusBoomDTO = null;
        }
        return statusBoomDTO;
    }

    /**
     * Posts the caller's DTO unchanged to the updateboomaction mapping. There is no network check,
     * so an offline call fails inside the request and returns null.
     */
    public static StatusBoomDTO updateServerBoomAction(BoomActionDTO boomActionDTO, Context context){
        StatusBoomDTO statusBoomDTO = null;
        String boomUrl = context.getResources().getString(R.string.serviceUrl)
                + context.getResources().getString(R.string.updateboomaction);
        try{
            String token = MparkPreferences.loadStringPreferences("Token", context);
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            setPrintLine("Service >> updateboomService >> webservice called..  ");
            statusBoomDTO = restTemplate.postForObject(boomUrl, boomActionDTO, StatusBoomDTO.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return statusBoomDTO;
    }

    /**
     * Sets openGate and the current token on the caller's DTO itself before posting it to the
     * setOpenGate mapping, so the caller sees both changes afterwards.
     */
    public static StatusBoomDTO openBoomService(BoomActionDTO boomAction, boolean openGate, Context context){
        StatusBoomDTO statusBoomDTO = null;
        String boomUrl = context.getResources().getString(R.string.serviceUrl)
                + context.getResources().getString(R.string.setOpenGate);
        try{
            String token = MparkPreferences.loadStringPreferences("Token", context);
            boomAction.setOpenGate(openGate);
            boomAction.setToken(token);
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            statusBoomDTO = restTemplate.postForObject(boomUrl, boomAction, StatusBoomDTO.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return statusBoomDTO;
    }

    /**
     * Fetches one boom action from the server by id. The boomId parameter name is written
     * literally rather than read from resources. Returns null on error.
     */
    public static StatusBoomDTO getBoomAction(long Id, Context context){
        StatusBoomDTO statusBoomDTO = null;
        String boomUrl = context.getResources().getString(R.string.serviceUrl)
                + context.getResources().getString(R.string.getBoom);
        boomUrl += "?boomId="+Id;
        try {
            String token = MparkPreferences.loadStringPreferences("Token", context);
            boomUrl += "&" + context.getResources().getString(R.string.accesstoken)
                    + "=" + URLEncoder.encode(token);
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            statusBoomDTO = restTemplate.getForObject(boomUrl, StatusBoomDTO.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return statusBoomDTO;
    }

    /**
     * Local lookup of one stored boom action for a parking lot. When several exist, which one
     * comes back depends on detailBoomAction.
     */
    public static BoomAction getBoomAction(Context context, long parkingLotId){
        BoomAction loBoomAction = null;
        String where;
        try{
            where = "parkingLotsId=" + parkingLotId ;
            MparkDataSource mDS = new MparkDataSource(context);
            loBoomAction = mDS.detailBoomAction(where);
        } catch (Exception e){
            e.printStackTrace();
        }
        return loBoomAction;
    }

    /**
     * Returns all stored boom actions for the lot. It starts from an empty list, so an error
     * returns that empty list rather than null.
     */
    public static List<BoomAction> getAllBoomAction(Context context, long parkingLotId){
        List<BoomAction> lstBoomAction = new ArrayList<>();
        String where;
        try{
            where = "parkingLotsId=" + parkingLotId ;
            MparkDataSource mDS = new MparkDataSource(context);
            lstBoomAction = mDS.getBoomAction(where);
        } catch (Exception e){
            e.printStackTrace();
        }
        return lstBoomAction;
    }

    /**
     * Stores the action locally and, when the insert returns a row, converts the passed-in action
     * to a DTO with createBoomActionDTO. Returns null when the insert returns null or throws.
     */
    public static BoomActionDTO setLocalBoomAction(Context context, BoomAction boomAction){
        BoomActionDTO boomActionDTO = null;
        try{

            BoomAction savedBoomAction = new MparkDataSource(context).createBoomAction(boomAction);
            if(savedBoomAction != null){
                boomActionDTO = createBoomActionDTO(boomAction, context);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return boomActionDTO;
    }

    /**
     * Returns true even when the delete throws; the error is only printed.
     */
    public static boolean deleteBoomAction(Context context, BoomAction boomAction){
        boolean result = true;
        try{
            MparkDataSource mDS = new MparkDataSource(context);
            mDS.deleteBoomAction(boomAction);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only when the data source returns the updated row.
     */
    public static boolean updateBoomAction(Context context, BoomAction boomAction){
        boolean result = false;
        try{
            BoomAction updatedBoomAction = new MparkDataSource(context).updateBoomAction(boomAction);
            if(updatedBoomAction != null){
                result = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Converts a stored BoomAction into the DTO the server expects. It maps the local id to the
     * DTO id, converts 0/1 flags to booleans, parses times from dd/MM/yyyy HH:mm:ss, sets amounts
     * to 0.0 and direction to 0, and attaches the current token. A parse failure stops filling at
     * that point, but the partly filled DTO is still returned, never null.
     */
    public static BoomActionDTO createBoomActionDTO(BoomAction boomAction, Context context){
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String date = sdf.format(new Date());
        BoomActionDTO boomActionDTO = new BoomActionDTO();
        try{
            Date timeIn = sdf.parse(boomAction.getTimeIn());
            String token = MparkPreferences.loadStringPreferences("Token", context);
            boomActionDTO.setId((long)boomAction.getId());
            boomActionDTO.setTimeIn(timeIn);
            boomActionDTO.setTimeUpdated(sdf.parse(boomAction.getTimeUpdated()));
            boomActionDTO.setPhoneMac(boomAction.getPhoneMac());
            boomActionDTO.setWifiZone(boomAction.getWifiZone());
            boomActionDTO.setPhoneNumber(boomAction.getPhoneNumber());
            boomActionDTO.setBoomSVCE((boomAction.getBoomSVCE() == 1) ? true : false);
            boomActionDTO.setValidCustomer((boomAction.getValidCustomer() == 1) ? true : false);
            boomActionDTO.setUpdatedByServer((boomAction.getUpdatedByServer() == 1) ? true : false);
            boomActionDTO.setTxnComplete((boomAction.getTxnComplete() == 1) ? true : false);
            boomActionDTO.setPressToGo((boomAction.getPressToGo() == 1) ? true : false);
            boomActionDTO.setOpenGate((boomAction.getOpenGate() == 1) ? true : false);
            boomActionDTO.setTollDeducted(0.0);
            boomActionDTO.setBalance(0.0);
            boomActionDTO.setTxnId((long)boomAction.getTxnId());
            boomActionDTO.setDirection(0);
            boomActionDTO.setAccountId(boomAction.getAccountId());
            boomActionDTO.setParkingLotsId(boomAction.getParkingLotsId());
            boomActionDTO.setTollBoothsId(boomAction.getTollBoothsId());
            boomActionDTO.setPhoneId(boomAction.getPhoneId());
            boomActionDTO.setVehicleId(boomAction.getVehicleId());
            boomActionDTO.setClientId(boomAction.getClientId());
            boomActionDTO.setToken(token);
            boomActionDTO.setWifirelay(false);
        }catch (Exception e){
            e.printStackTrace();
        }

        return boomActionDTO;
    }

    /**
     * Posts an already built DTO, such as one from createBoomActionDTO, to setBoom once. It has no
     * network wait and does not set a token, unlike setBoomService. Returns null on error.
     */
    public static StatusBoomDTO setBoomServiceDelayed(BoomActionDTO boomAction, Context context){
        StatusBoomDTO statusBoomDTO = null;
        String boomUrl = context.getResources().getString(R.string.serviceUrl)
                + context.getResources().getString(R.string.setBoom);
        try{
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
            setPrintLine("Service >> setBoomService >> webservice called..  ");
            statusBoomDTO = restTemplate.postForObject(boomUrl, boomAction, StatusBoomDTO.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return statusBoomDTO;
    }

    /**
     * Changes the password on the server using the old and new values, then stores newPassHash,
     * not enterNewPass, in the local user row and the Password preference. The account comes from
     * the UserId preference, so a user must be stored; a missing user throws and the method
     * returns failure.
     */
    public static String changePassword(String enterOldPass, String enterNewPass, String newPassHash,  Context context){
        String result = "failure";
        StatusDTO statusDTO = null;
        try{
            if (MparkNetworking.isNetworkAvailable(context)) {
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String regURL = context.getResources().getString(R.string.serviceUrl)
                        + context.getResources().getString(R.string.changePassMapping);
                User loUser = BussinessLogic.getUser(MparkPreferences.loadIntPreferences("UserId", context), context);
                ChangePasswordDTO changePasswordDTO = new ChangePasswordDTO();

                changePasswordDTO.setAccountId(Long.parseLong(""+loUser.getAccountId()));
                changePasswordDTO.setNewPassword(enterNewPass);
                changePasswordDTO.setOldPassword(enterOldPass);

                statusDTO = restTemplate.postForObject(regURL, changePasswordDTO, StatusDTO.class);

                setPrintLine("Json Object to Post >> statusDTO.getStatusType()>>> " + statusDTO.getStatusType());
                setPrintLine("Json Object to Post >> statusDTO.getText()>>> "+statusDTO.getText());
                setPrintLine("Json Object to Post >> statusDTO.getName()>>> "+statusDTO.getName());
                setPrintLine("Json Object to Post >> statusDTO.getOrderId()>>> "+statusDTO.getOrderId());
                if (statusDTO.getStatusType().trim().equals("success")) {
                    result = statusDTO.getText();
                    MparkDataSource mDS = new MparkDataSource(context);
                    loUser.setPassword(newPassHash);
                    loUser = mDS.updateUser(loUser);
                    // This update goes through the data source directly, not this class's
                    // updateUser. The UserId and AccountId preferences are therefore left as they
                    // were, and only Password is refreshed.
                    MparkPreferences.savePreferences("Password", loUser.getPassword().trim(), context);
                } else {
                    result = statusDTO.getText();
                }
            } else {
                result = "Internet not available.";
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches the account's upcoming bookings. Offline, it shows a short toast and returns an
     * empty StatusVehicleDTO, so callers must allow for a null statusType. An exception also
     * returns that empty object.
     */
    public static StatusVehicleDTO getUpcomingParkings(User loUser, Context context){
        StatusVehicleDTO statusVehicleDTO = new StatusVehicleDTO();
        try {
            if (MparkNetworking.isNetworkAvailable(context)) {
                String token = MparkPreferences.loadStringPreferences("Token", context);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String regURL=context.getResources().getString(R.string.serviceUrl)
                        +context.getResources().getString(R.string.upcomingParkings);
                regURL+="?"+context.getResources().getString(R.string.accountIdKey)+"="+loUser.getAccountId();
                regURL+="&"+context.getResources().getString(R.string.accesstoken)+ "=" + URLEncoder.encode(token);
                statusVehicleDTO= restTemplate.getForObject(regURL, StatusVehicleDTO.class);
            } else {
                Toast.makeText(context, "Internet not Available", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return statusVehicleDTO;
    }

    /**
     * Cancels a booking by id through the cancelParkings mapping, with the same offline toast and
     * empty-object result as getUpcomingParkings.
     */
    public static StatusDTO deleteUpcomingParkings(User loUser, Context context, long bookingId){
        StatusDTO statusDTO = new StatusDTO();
        try {
            if (MparkNetworking.isNetworkAvailable(context)) {
                String token = MparkPreferences.loadStringPreferences("Token", context);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String regURL=context.getResources().getString(R.string.serviceUrl)
                        +context.getResources().getString(R.string.cancelParkings);
                regURL+="?"+context.getResources().getString(R.string.bookingIdKey)+"="+bookingId;
                regURL+="&"+context.getResources().getString(R.string.accountIdKey)+"="+loUser.getAccountId();
                regURL+="&"+context.getResources().getString(R.string.accesstoken)+ "=" + URLEncoder.encode(token);
                statusDTO= restTemplate.getForObject(regURL, StatusDTO.class);
            } else {
                Toast.makeText(context, "Internet not Available", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return statusDTO;
    }


    /**
     * Same request as deleteUpcomingParkings but against the cancelParkingsNew mapping.
     */
    public static StatusDTO deleteUpcomingParkingsEntry(User loUser, Context context, long bookingId){
        StatusDTO statusDTO = new StatusDTO();
        try {
            if (MparkNetworking.isNetworkAvailable(context)) {
                String token = MparkPreferences.loadStringPreferences("Token", context);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String regURL=context.getResources().getString(R.string.serviceUrl)
                        +context.getResources().getString(R.string.cancelParkingsNew);
                regURL+="?"+context.getResources().getString(R.string.bookingIdKey)+"="+bookingId;
                regURL+="&"+context.getResources().getString(R.string.accountIdKey)+"="+loUser.getAccountId();
                regURL+="&"+context.getResources().getString(R.string.accesstoken)+ "=" + URLEncoder.encode(token);
                statusDTO= restTemplate.getForObject(regURL, StatusDTO.class);
            } else {
                Toast.makeText(context, "Internet not Available", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return statusDTO;
    }

    /**
     * Upserts toll messages as notifications whose local Id is the server message id, so importing
     * the same message again updates it instead of adding a copy. A null list or a failed id
     * conversion is caught and printed, stopping the import.
     */
    public static void setAllNotification(List<TollMessagesDTO> lstTollMessagesDTO, Context context){
        try{
            MparkDataSource mDS = new MparkDataSource(context);

            for (TollMessagesDTO tollMessagesDTO : lstTollMessagesDTO) {
                NotificationMessages notificationMessages = mDS.detailNotificationMessages("Id=" + tollMessagesDTO.getTollMessageId());
                if (notificationMessages != null) {
                    notificationMessages.setId(Integer.parseInt("" + tollMessagesDTO.getTollMessageId()));
                    notificationMessages.setParking(tollMessagesDTO.getPlazaName());
                    notificationMessages.setMessage(tollMessagesDTO.getTollMessage());
                    notificationMessages.setTime(tollMessagesDTO.getTollTime());
                    notificationMessages.setIsSynched(1);
                    mDS.updateNotificationMessages(notificationMessages);
                } else {
                    notificationMessages = new NotificationMessages();
                    notificationMessages.setId(Integer.parseInt("" + tollMessagesDTO.getTollMessageId()));
                    notificationMessages.setParking(tollMessagesDTO.getPlazaName());
                    notificationMessages.setMessage(tollMessagesDTO.getTollMessage());
                    notificationMessages.setTime(tollMessagesDTO.getTollTime());
                    notificationMessages.setIsSynched(1);
                    mDS.createNotificationMessages(notificationMessages);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns all stored notifications. The initial empty list is replaced by the query result and
     * is kept only when the query throws.
     */
    public static ArrayList<NotificationMessages> getAllNotifications(Context context){
        ArrayList<NotificationMessages> lstNotificationMessages = new ArrayList<NotificationMessages>();
        try{
            MparkDataSource mDS = new MparkDataSource(context);
            lstNotificationMessages = (ArrayList<NotificationMessages>) mDS.getNotificationMessages(null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return lstNotificationMessages;
    }

    /**
     * Downloads current toll prices for the account and upserts them keyed on SVRId, storing
     * price, parking lot id, vehicle class id and duration. Nothing is stored when offline, when
     * the reply is not success, or when it has no toll list; errors are printed only.
     */
    public static void setCurrentTolls(String accountId, Context context){
        try{
            MparkDataSource mDS = null;
            if (MparkNetworking.isNetworkAvailable(context)) {
                StatusDTO statusDTO = null;
                mDS = new MparkDataSource(context);
                String token = MparkPreferences.loadStringPreferences(
                        "Token", context);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String currentTollsURL = context.getResources().getString(R.string.serviceUrl)
                        + context.getResources().getString(R.string.currentTollMapping);
                currentTollsURL += "?"
                        + context.getResources().getString(R.string.accountIdKey) + "="
                        + accountId;
                currentTollsURL += "&"
                        + context.getResources().getString(R.string.accesstoken) + "="
                        + URLEncoder.encode(token);
                statusDTO = restTemplate.getForObject(currentTollsURL,
                        StatusDTO.class);
                if (statusDTO.getStatusType().trim().equals("success")) {
                    List<CurrentTollsDTO> lstCurrentTollsDTO = statusDTO.getCurrentTollsDTOs();
                    if(lstCurrentTollsDTO != null){
                        Log.d(TAG, "CurrentTollsService>> lstCurrentTolls size >>>>" + lstCurrentTollsDTO.size());
                        for (CurrentTollsDTO currentTollsDTO : lstCurrentTollsDTO) {
                            Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> GET>>  currentTollsDTO.getId()>>> " + currentTollsDTO.getId());
                            Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> GET>> currentTollsDTO.getPrice()>>> "+currentTollsDTO.getPrice());
                            Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> GET>> currentTollsDTO.getParkingLotId()>>> "+currentTollsDTO.getParkingLotId());
                            Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> GET>> currentTollsDTO.getVehicleClassId()>>> " + currentTollsDTO.getVehicleClassId());
                            Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> GET>> currentTollsDTO.getDurations()>>> " + currentTollsDTO.getDurations());

                            CurrentToll currentToll = mDS.detailCurrentToll("SVRId=" + currentTollsDTO.getId());
                            if (currentToll != null) {
                                Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> Update");
                                currentToll.setSvrId(Integer.parseInt(""+currentTollsDTO.getId()));
                                currentToll.setPrice(currentTollsDTO.getPrice());
                                currentToll.setParkingLotId(Integer.parseInt(""+currentTollsDTO.getParkingLotId()));
                                currentToll.setVehicleClassId(Integer.parseInt(""+currentTollsDTO.getVehicleClassId()));
                                currentToll.setDuration(currentTollsDTO.getDurations());
                                mDS.updateCurrentToll(currentToll);
                            } else {
                                Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> Add");
                                currentToll = new CurrentToll();
                                currentToll.setSvrId(Integer.parseInt(""+currentTollsDTO.getId()));
                                currentToll.setPrice(currentTollsDTO.getPrice());
                                currentToll.setParkingLotId(Integer.parseInt(""+currentTollsDTO.getParkingLotId()));
                                currentToll.setVehicleClassId(Integer.parseInt(""+currentTollsDTO.getVehicleClassId()));
                                currentToll.setDuration(currentTollsDTO.getDurations());
                                mDS.createCurrentToll(currentToll);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests a payment checksum for the amount from the prepay mapping and returns the server
     * reply. Offline, it shows a non-cancelable dialog with a single OK button and returns null.
     * The context must therefore be able to host a dialog.
     */
    public static StatusDTO generateChecksum(User loUser, String amount, Context context){
        StatusDTO statusDTO = null;
        try{
            String token = MparkPreferences.loadStringPreferences("Token", context);
            if (MparkNetworking.isNetworkAvailable(context)) {

                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());

                String paytm = context.getResources().getString(
                        R.string.serviceUrl)
                        + context.getResources().getString(R.string.paytmPrepay);
                paytm += "?"
                        + context.getResources().getString(R.string.paytmAccountId)+ "=" + loUser.getAccountId();

                paytm += "&"
                        + context.getResources().getString(R.string.paytmToken) + "=" + URLEncoder.encode(token);

                paytm += "&"
                        + context.getResources().getString(R.string.paytmAmount) + "=" + amount;

                statusDTO = restTemplate.getForObject(paytm,
                        StatusDTO.class);
            } else {
                final Dialog dialog = new Dialog(context);
                // requestWindowFeature has to run before setContentView, which is why the no-title
                // feature is requested first.
                dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_ok);
                dialog.setCancelable(false);
                dialog.setTitle("Title...");
                TextView tv = (TextView) dialog.findViewById(R.id.alert);
                tv.setText("No Network Available!");
                Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
                // if button is clicked, close the custom dialog
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return statusDTO;
    }

    /**
     * Posts the payment status to the path formed by joining the serviceUrl, payment and status
     * resources. Offline, it shows the same OK dialog and returns null.
     */
    public static StatusDTO updatePayStatus(PayStatusDTO payStatus, Context context){
        StatusDTO statusDTO = null;
        try{
            if (MparkNetworking.isNetworkAvailable(context)) {
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String paytm = context.getResources().getString(R.string.serviceUrl)
                        + context.getResources().getString(R.string.payment)
                        +context.getResources().getString(R.string.status);
                statusDTO = restTemplate.postForObject(paytm, payStatus, StatusDTO.class);
            } else {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_ok);
                dialog.setCancelable(false);
                dialog.setTitle("Title...");
                TextView tv = (TextView) dialog.findViewById(R.id.alert);
                tv.setText("No Network Available!");
                Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
                // if button is clicked, close the custom dialog
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return statusDTO;
    }


    /**
     * Starts a prepay top-up by sending a fixed gateway name, the face value, the account id and
     * the token under the tokenKey parameter. Returns the reply, or null when offline after
     * showing the OK dialog.
     */
    public static StatusDTO updatePayPal(User loUser, String amount, Context context){
        StatusDTO statusDTO = null;
        try{
            if (MparkNetworking.isNetworkAvailable(context)) {
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String token = MparkPreferences.loadStringPreferences("Token", context);
                String payPal = context.getResources().getString(R.string.serviceUrl)
                        + context.getResources().getString(R.string.payPalPrepay);
                payPal += "?"
                        + context.getResources().getString(R.string.paypalGateway)+ "=" + "PayPal";

                payPal += "&"
                        + context.getResources().getString(R.string.faceValueKey)  + "=" + amount;
                payPal += "&"
                        + context.getResources().getString(R.string.accountIdKey)  + "=" + loUser.getAccountId();

                payPal += "&"
                        + context.getResources().getString(R.string.tokenKey)+ "=" + URLEncoder.encode(token);

                statusDTO = restTemplate.getForObject(payPal,
                        StatusDTO.class);
            } else {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_ok);
                dialog.setCancelable(false);
                dialog.setTitle("Title...");
                TextView tv = (TextView) dialog.findViewById(R.id.alert);
                tv.setText("No Network Available!");
                Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
                // if button is clicked, close the custom dialog
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return  statusDTO;
    }

    /**
     * Downloads detailed parking information for the logged-in user from the literal parkinginfo
     * path. It stores the lots, with their booths, contacts and current tolls, through
     * setAllParkingInfo. Returns the downloaded list, or null when offline, on a non-success reply
     * or on error. The list is returned even when storing it fails.
     */
    public static List<ParkingInfo> getAllParkingInfo(Context context){
        ArrayList<ParkingInfo> lstParkingInfo = null;
        try{
            if (MparkNetworking.isNetworkAvailable(context)) {
                // The account id comes from the stored user. A missing user throws, and the method
                // returns null.
                User parkingUser = getUser(MparkPreferences.loadIntPreferences("UserId", context), context);
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
                String token = MparkPreferences.loadStringPreferences("Token", context);
                String ParkingInformation = context.getResources().getString(
                        R.string.serviceUrl)
                        + "parkinginfo";
                ParkingInformation += "?"
                        + context.getResources().getString(R.string.reg_accountId)
                        + "=" + parkingUser.getAccountId();
                ParkingInformation += "&"
                        + context.getResources().getString(R.string.accesstoken)
                        + "=" + URLEncoder.encode(token);
                setPrintLine("ParkingInfo Service regURL>>>>  "+ParkingInformation);
                StatusVehicleDTO statusVehicleDTO = restTemplate.getForObject(ParkingInformation, StatusVehicleDTO.class);
                if(statusVehicleDTO.getStatusType().equalsIgnoreCase("success")){
                    lstParkingInfo = (ArrayList<ParkingInfo>) statusVehicleDTO.getParkingInfos();
                    setAllParkingInfo(lstParkingInfo, context);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return lstParkingInfo;
    }

    /**
     * Upserts each lot keyed on ID and, before writing the lot row, imports its booths, contacts
     * and current tolls. Updates copy authority, charges comment and conditions from the server,
     * while new lots store them as empty strings. Returns false on the first exception, leaving
     * earlier lots saved.
     */
    private static boolean setAllParkingInfo(ArrayList<ParkingInfo> arrParkingLotsDTO, Context context){
        try{
            MparkDataSource mDS = new MparkDataSource(context);
            for(ParkingInfo parkingInfo : arrParkingLotsDTO){
                ParkingLots parkingLots = mDS
                        .detailParkingLots("ID=" + parkingInfo.getParkingId());
                if (parkingLots != null) {
                    parkingLots.setParkingId(parkingInfo.getParkingId());
                    parkingLots.setDescription(parkingInfo.getDescription());
                    parkingLots.setAuthority(parkingInfo.getAuthority());
                    parkingLots.setChargesComment(parkingInfo.getChargesComment());
                    parkingLots.setConditions(parkingInfo.getConditions());
                    parkingLots.setTotalSpots(parkingInfo.getTotalSpots());
                    parkingLots.setSpotsInUse(parkingInfo.getSpotsInUse());
                    parkingLots.setLocation(parkingInfo.getLocation());
                    parkingLots.setStreet(parkingInfo.getStreet());
                    parkingLots.setCity(parkingInfo.getCity());
                    parkingLots.setStateName(parkingInfo.getStateName());
                    parkingLots.setLatitude(parkingInfo.getLatitude());
                    parkingLots.setLongitude(parkingInfo.getLongitude());
                    parkingLots.setClientId(parkingInfo.getClientId());
                    parkingLots.setRegistered((parkingInfo.isRegistered()) ? 1 : 0);
                    parkingLots.setRadius(parkingInfo.getRadius());
                    parkingLots.setOpenTime(parkingInfo.getOpenTime());
                    parkingLots.setCloseTime(parkingInfo.getCloseTime());
                    parkingLots.setCellphoneTowerid(parkingInfo.getCellphoneTowerid());
                    parkingLots.setEmergencyContacts(parkingInfo.getEmergencyContacts());
                    parkingLots.setBookingDays(parkingInfo.getBookingDays());
                    // setAllTollBooths and setAllCurrentTolls have no try block, so a failure in
                    // either propagates to this method's catch and skips this lot's row.
                    setAllTollBooths(context, parkingInfo.getBoothsDTOs());
                    setAllContacts(parkingInfo.getContactDTOs(), context);
                    setAllCurrentTolls(parkingInfo.getTollsDTOs(), context);
                    mDS.updateParkingLots(parkingLots);
                    setPrintLine("ParkingInfoService>> parkingLots >> Updated");
                } else {
                    parkingLots = new ParkingLots();
                    parkingLots.setParkingId(parkingInfo.getParkingId());
                    parkingLots.setDescription(parkingInfo.getDescription());
                    parkingLots.setAuthority("");
                    parkingLots.setChargesComment("");
                    parkingLots.setConditions("");
                    parkingLots.setTotalSpots(parkingInfo.getTotalSpots());
                    parkingLots.setSpotsInUse(parkingInfo.getSpotsInUse());
                    parkingLots.setLocation(parkingInfo.getLocation());
                    parkingLots.setStreet(parkingInfo.getStreet());
                    parkingLots.setCity(parkingInfo.getCity());
                    parkingLots.setStateName(parkingInfo.getStateName());
                    parkingLots.setLatitude(parkingInfo.getLatitude());
                    parkingLots.setLongitude(parkingInfo.getLongitude());
                    parkingLots.setClientId(parkingInfo.getClientId());
                    parkingLots.setRegistered((parkingInfo.isRegistered()) ? 1 : 0);
                    parkingLots.setRadius(parkingInfo.getRadius());
                    parkingLots.setOpenTime(parkingInfo.getOpenTime());
                    parkingLots.setCloseTime(parkingInfo.getCloseTime());
                    parkingLots.setCellphoneTowerid(parkingInfo.getCellphoneTowerid());
                    parkingLots.setEmergencyContacts(parkingInfo.getEmergencyContacts());
                    parkingLots.setBookingDays(parkingInfo.getBookingDays());
                    setAllTollBooths(context, parkingInfo.getBoothsDTOs());
                    setAllContacts(parkingInfo.getContactDTOs(), context);
                    setAllCurrentTolls(parkingInfo.getTollsDTOs(), context);
                    mDS.createParkingLots(parkingLots);
                    setPrintLine("ParkingInfoService>> parkingLots>> Created");
                }
            }

        }catch (Exception e){
            setPrintLine("ParkingInfoService>> parkingLots >> Exception!!!");
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Same upsert as setCurrentTolls, applied to the toll list carried inside a parking info
     * entry; a null list is skipped. There is no try block, so conversion or database errors
     * propagate to setAllParkingInfo.
     */
    private static void setAllCurrentTolls(List<CurrentTollsDTO> lstCurrentTollsDTO, Context context) {
        MparkDataSource mDS = new MparkDataSource(context);
        if (lstCurrentTollsDTO != null) {
            Log.d(TAG, "CurrentTollsService>> lstCurrentTolls size >>>>"
                    + lstCurrentTollsDTO.size());
            for (CurrentTollsDTO currentTollsDTO : lstCurrentTollsDTO) {
                Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> GET>>  currentTollsDTO.getId()>>> " + currentTollsDTO.getId());
                Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> GET>> currentTollsDTO.getPrice()>>> "+currentTollsDTO.getPrice());
                Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> GET>> currentTollsDTO.getParkingLotId()>>> "+currentTollsDTO.getParkingLotId());
                Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> GET>> currentTollsDTO.getVehicleClassId()>>> " + currentTollsDTO.getVehicleClassId());
                Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> GET>> currentTollsDTO.getDurations()>>> " + currentTollsDTO.getDurations());

                CurrentToll currentToll = mDS.detailCurrentToll("SVRId=" + currentTollsDTO.getId());
                if (currentToll != null) {
                    Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> Update");
                    currentToll.setSvrId(Integer.parseInt(""+currentTollsDTO.getId()));
                    currentToll.setPrice(currentTollsDTO.getPrice());
                    currentToll.setParkingLotId(Integer.parseInt(""+currentTollsDTO.getParkingLotId()));
                    currentToll.setVehicleClassId(Integer.parseInt(""+currentTollsDTO.getVehicleClassId()));
                    currentToll.setDuration(currentTollsDTO.getDurations());
                    mDS.updateCurrentToll(currentToll);
                } else {
                    Log.d(TAG, "CurrentTollsService>> getOptrans>> Current Toll >> Add");
                    currentToll = new CurrentToll();
                    currentToll.setSvrId(Integer.parseInt(""+currentTollsDTO.getId()));
                    currentToll.setPrice(currentTollsDTO.getPrice());
                    currentToll.setParkingLotId(Integer.parseInt(""+currentTollsDTO.getParkingLotId()));
                    currentToll.setVehicleClassId(Integer.parseInt(""+currentTollsDTO.getVehicleClassId()));
                    currentToll.setDuration(currentTollsDTO.getDurations());
                    mDS.createCurrentToll(currentToll);
                }
            }
        }
    }

    /**
     * Upserts booths from a parking info entry with the same field mapping as the downloading
     * overload: the server id goes into both Id and SvrPkId, and the flags are stored as 0 or 1.
     * Returns true once every booth is written. A null list or a database error throws to the
     * caller instead of returning false.
     */
    public static boolean setAllTollBooths(Context context, List< TollBoothsDTO > lstTollBoothsDTO) {
        MparkDataSource mDS = new MparkDataSource(context);
        for (TollBoothsDTO tollBoothsDTO : lstTollBoothsDTO) {
            TollBooths tollBoothsA = mDS.detailTollBooths("SvrPk_Id=" + tollBoothsDTO.getTollBoothsId());
            if (tollBoothsA != null) {
                tollBoothsA.setId(tollBoothsDTO.getTollBoothsId());
                tollBoothsA.setSvrPkId(tollBoothsDTO.getTollBoothsId());
                tollBoothsA.setParkingLotId(tollBoothsDTO.getTollPlazas());
                tollBoothsA.setIsIn(tollBoothsDTO.getIn() ? 1 : 0);
                tollBoothsA.setIsOut(tollBoothsDTO.getOut() ? 1 : 0);
                tollBoothsA.setRelayIp(tollBoothsDTO.getRelayIP());
                tollBoothsA.setRelayNo(tollBoothsDTO.getRelayNo());
                tollBoothsA.setRouterIp(tollBoothsDTO.getRouterIP());
                tollBoothsA.setCommCodes(tollBoothsDTO.getCommCodes());
                tollBoothsA.setBeaconMacAddress(tollBoothsDTO.getBeaconMacAddress());
                mDS.updateTollBooths(tollBoothsA);
            } else {
                TollBooths tollBooth = new TollBooths();
                tollBooth.setId(tollBoothsDTO.getTollBoothsId());
                tollBooth.setSvrPkId(tollBoothsDTO.getTollBoothsId());
                tollBooth.setParkingLotId(tollBoothsDTO.getTollPlazas());
                tollBooth.setIsIn(tollBoothsDTO.getIn() ? 1 : 0);
                tollBooth.setIsOut(tollBoothsDTO.getOut() ? 1 : 0);
                tollBooth.setRelayIp(tollBoothsDTO.getRelayIP());
                tollBooth.setRelayNo(tollBoothsDTO.getRelayNo());
                tollBooth.setRouterIp(tollBoothsDTO.getRouterIP());
                tollBooth.setCommCodes(tollBoothsDTO.getCommCodes());
                tollBooth.setBeaconMacAddress(tollBoothsDTO.getBeaconMacAddress());
                mDS.createTollBooths(tollBooth);
            }
        }

        return true;
    }

}
