// Stand-in for com.huawei.hms.ml.scan.HmsScan (HMS scan kit API, not served): one scanned
// barcode, its text and, for a parsed form, the typed details.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.huawei.hms.scankit.ParsedResult;

public class HmsScan extends HmsScanBase {
    public static final int OTHER_FORM = -1;
    public static final int CONTACT_DETAIL_FORM = 1001;
    public static final int EMAIL_CONTENT_FORM = 1002;
    public static final int ISBN_NUMBER_FORM = 1003;
    public static final int TEL_PHONE_NUMBER_FORM = 1004;
    public static final int ARTICLE_NUMBER_FORM = 1005;
    public static final int SMS_FORM = 1006;
    public static final int PURE_TEXT_FORM = 1007;
    public static final int URL_FORM = 1008;
    public static final int WIFI_CONNECT_INFO_FORM = 1009;
    public static final int LOCATION_COORDINATE_FORM = 1010;
    public static final int EVENT_INFO_FORM = 1011;
    public static final int DRIVER_INFO_FORM = 1012;

    public String originalValue;
    public String showResult;
    public byte[] rawBytes;
    public Point[] cornerPoints;
    public Bitmap originalBitmap;
    public ParsedResult details;
    public float zoomValue = 1.0f;

    public HmsScan(String originalValue, int scanType, String showResult, int scanTypeForm, byte[] rawBytes,
            Point[] cornerPoints, Bitmap originalBitmap, ParsedResult details) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.showResult = showResult;
        this.scanTypeForm = scanTypeForm;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.originalBitmap = originalBitmap;
        this.details = details;
    }

    public HmsScan setZoomValue(float zoomValue) {
        this.zoomValue = zoomValue;
        return this;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public String getShowResult() {
        return showResult;
    }

    public int getScanTypeForm() {
        return scanTypeForm;
    }

    /** The details of the given type, or null when this result holds none of it. */
    public <T> T getDetails(Class<T> type) {
        Object detail = details == null ? null : details.getDetail();
        return type.isInstance(detail) ? type.cast(detail) : null;
    }

    public static class PeopleName {
        public String fullName;
        public String familyName;
        public String middleName;
        public String givenName;
        public String namePrefix;
        public String nameSuffix;
        public String spelling;

        public PeopleName(String fullName, String familyName, String middleName, String givenName,
                String namePrefix, String nameSuffix, String spelling) {
            this.fullName = fullName;
            this.familyName = familyName;
            this.middleName = middleName;
            this.givenName = givenName;
            this.namePrefix = namePrefix;
            this.nameSuffix = nameSuffix;
            this.spelling = spelling;
        }
    }

    public static class TelPhoneNumber {
        public static final int OTHER_USE_TYPE = -1;
        public static final int OFFICE_USE_TYPE = 1;
        public static final int RESIDENTIAL_USE_TYPE = 2;
        public static final int FAX_USE_TYPE = 3;
        public static final int CELLPHONE_NUMBER_USE_TYPE = 4;

        public int useType;
        public String telPhoneNumber;

        public TelPhoneNumber(int useType, String telPhoneNumber) {
            this.useType = useType;
            this.telPhoneNumber = telPhoneNumber;
        }
    }

    public static class EmailContent {
        public static final int OTHER_USE_TYPE = -1;
        public static final int OFFICE_USE_TYPE = 1;
        public static final int RESIDENTIAL_USE_TYPE = 2;

        public String addressInfo;
        public String subjectInfo;
        public String bodyInfo;
        public int addressType;

        public EmailContent(String addressInfo, String subjectInfo, String bodyInfo, int addressType) {
            this.addressInfo = addressInfo;
            this.subjectInfo = subjectInfo;
            this.bodyInfo = bodyInfo;
            this.addressType = addressType;
        }
    }

    public static class AddressInfo {
        public static final int OTHER_USE_TYPE = -1;
        public static final int OFFICE_TYPE = 1;
        public static final int RESIDENTIAL_USE_TYPE = 2;

        public String[] addressDetails;
        public int addressType;

        public AddressInfo(String[] addressDetails, int addressType) {
            this.addressDetails = addressDetails;
            this.addressType = addressType;
        }
    }

    public static class ContactDetail {
        public PeopleName peopleName;
        public String title;
        public String company;
        public TelPhoneNumber[] telPhoneNumbers;
        public EmailContent[] emailContents;
        public AddressInfo[] addressesInfos;
        public String[] contactLinks;
        public String note;

        public ContactDetail(PeopleName peopleName, String title, String company, TelPhoneNumber[] telPhoneNumbers,
                EmailContent[] emailContents, AddressInfo[] addressesInfos, String[] contactLinks, String note) {
            this.peopleName = peopleName;
            this.title = title;
            this.company = company;
            this.telPhoneNumbers = telPhoneNumbers;
            this.emailContents = emailContents;
            this.addressesInfos = addressesInfos;
            this.contactLinks = contactLinks;
            this.note = note;
        }
    }

    public static class LinkUrl {
        public String theme;
        public String linkValue;

        public LinkUrl(String theme, String linkValue) {
            this.theme = theme;
            this.linkValue = linkValue;
        }
    }

    public static class LocationCoordinate {
        public double latitude;
        public double longitude;

        public LocationCoordinate(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static class EventTime {
        public int year;
        public int month;
        public int day;
        public int hours;
        public int minutes;
        public int seconds;
        public boolean isUTCTime;
        public String originalValue;

        public EventTime(int year, int month, int day, int hours, int minutes, int seconds, boolean isUTCTime,
                String originalValue) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
            this.isUTCTime = isUTCTime;
            this.originalValue = originalValue;
        }
    }

    public static class EventInfo {
        public String abstractInfo;
        public EventTime beginTime;
        public EventTime closeTime;
        public String placeInfo;
        public String condition;
        public String sponsor;
        public String theme;

        public EventInfo(String sponsor, EventTime beginTime, EventTime closeTime, String placeInfo, String abstractInfo,
                String theme, String condition) {
            this.sponsor = sponsor;
            this.beginTime = beginTime;
            this.closeTime = closeTime;
            this.placeInfo = placeInfo;
            this.abstractInfo = abstractInfo;
            this.theme = theme;
            this.condition = condition;
        }
    }

    public static class WiFiConnectionInfo {
        public static final int NO_PASSWORD_MODE_TYPE = 0;
        public static final int WEP_MODE_TYPE = 1;
        public static final int WPA_MODE_TYPE = 2;
        public static final int SAE_MODE_TYPE = 3;

        public String ssidNumber;
        public String password;
        public int cipherMode;

        public WiFiConnectionInfo(String ssidNumber, String password, int cipherMode) {
            this.ssidNumber = ssidNumber;
            this.password = password;
            this.cipherMode = cipherMode;
        }
    }

    public static class SmsContent {
        public String destPhoneNumber;
        public String msgContent;

        public SmsContent(String destPhoneNumber, String msgContent) {
            this.destPhoneNumber = destPhoneNumber;
            this.msgContent = msgContent;
        }
    }

    public static class DriverInfo {
        public final String[] fields;

        public DriverInfo(String documentType, String givenName, String middleName, String familyName, String sex,
                String dateOfBirth, String countryOfIssue, String certificateType, String certificateNumber,
                String dateOfIssue, String dateOfExpire, String province, String city, String avenue,
                String zipCode, String extra1, String extra2, String extra3) {
            this.fields = new String[] {documentType, givenName, middleName, familyName, sex, dateOfBirth,
                countryOfIssue, certificateType, certificateNumber, dateOfIssue, dateOfExpire, province, city,
                avenue, zipCode, extra1, extra2, extra3};
        }
    }
}
