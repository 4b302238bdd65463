/*
 * Plain data holders for an identity-document check, nested as a tree. CreateIDResponse sits at
 * the top and holds the input details, a status and an outputData. outputData holds a resultJson
 * tree and a flat resultMRZs record. In resultJson, documentresult has a header (country and
 * document type, plus standardData with name, number and dates) and a body (a list of face-match
 * entries). Every class except PersonalID is a non-static inner class, so creating one needs an
 * enclosing GeniuneID. No class here validates, converts or copies anything.
 */
package com.lorveza.bot.Models;

import java.util.ArrayList;
import java.util.List;

/**
 * GeniuneID declares no fields or methods of its own. An instance serves only as the outer object
 * for the inner classes, as in new GeniuneID().new header(); the static PersonalID does not need
 * one.
 */
public class GeniuneID {

    /** General Classes **/
    public class name {
        /**
         * contentSource is repeated in name, documentnumber, dateofbirth, dateofexpiry and
         * securityfacematchElement. Each copy is a separate free String, so the sources of two
         * fields in the same standardData can differ and nothing here reconciles them.
         */
        public String contentSource;
        /**
         * The given name and surname are kept apart and never combined here. A caller building a
         * display name must join them itself and handle either one being null.
         */
        public String givenname;
        public String surname;

        // Getter Methods

        public String getContentSource() {
            // Each getter and setter in these classes only reads or writes the public field.
            // Direct field access and accessor calls therefore see the same value, with no
            // trimming or checks.
            return contentSource;
        }

        public String getGivenname() {
            return givenname;
        }

        public String getSurname() {
            return surname;
        }

        // Setter Methods

        public void setContentSource(String contentSource) {
            this.contentSource = contentSource;
        }

        public void setGivenname(String givenname) {
            this.givenname = givenname;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }
    }
    public class documentnumber {
        public String contentSource;
        /**
         * The document number is a String, so leading zeros and letters are kept exactly as
         * assigned; converting it to a number would drop them.
         */
        public String value;

        // Getter Methods

        public String getContentSource() {
            return contentSource;
        }

        public String getValue() {
            return value;
        }

        // Setter Methods

        public void setContentSource(String contentSource) {
            this.contentSource = contentSource;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
    public class image {
        /**
         * cropped is an int, not a boolean, so any integer is accepted. An instance whose cropped
         * was never set reads 0, which looks the same as an explicit 0.
         */
        public int cropped;
        /**
         * The full image and the thumbnail are independent opaque Strings. Neither is decoded or
         * derived from the other, so one may be null while the other is set.
         */
        public String imageData;
        public String imageDataThumb;
        /**
         * Millimetre and pixel sizes are separate ints with nothing converting between them, and
         * all default to 0. A caller deriving resolution must guard a zero millimetre size. For
         * example, pixelWidth 1000 over mmWidth 85 gives 1000 / (85 / 25.4), about 299 dots per
         * inch.
         */
        public int mmHeight;
        public int mmWidth;
        public int pixelHeight;
        public int pixelWidth;

        // Getter Methods

        public int getCropped() {
            return cropped;
        }

        public String getImageData() {
            return imageData;
        }

        public String getImageDataThumb() {
            return imageDataThumb;
        }

        public int getMmHeight() {
            return mmHeight;
        }

        public int getMmWidth() {
            return mmWidth;
        }

        public int getPixelHeight() {
            return pixelHeight;
        }

        public int getPixelWidth() {
            return pixelWidth;
        }

        // Setter Methods

        public void setCropped(int cropped) {
            this.cropped = cropped;
        }

        public void setImageData(String imageData) {
            this.imageData = imageData;
        }

        public void setImageDataThumb(String imageDataThumb) {
            this.imageDataThumb = imageDataThumb;
        }

        public void setMmHeight(int mmHeight) {
            this.mmHeight = mmHeight;
        }

        public void setMmWidth(int mmWidth) {
            this.mmWidth = mmWidth;
        }

        public void setPixelHeight(int pixelHeight) {
            this.pixelHeight = pixelHeight;
        }

        public void setPixelWidth(int pixelWidth) {
            this.pixelWidth = pixelWidth;
        }
    }
    public class dateofbirth {
        public String contentSource;
        /**
         * Day, month and year are three Strings rather than a parsed date, so "07" and "7" are
         * both stored as given and no range is checked. Building a real date means parsing each
         * part and handling null.
         */
        public String day;
        public String month;
        public String year;

        // Getter Methods

        public String getContentSource() {
            return contentSource;
        }

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        // Setter Methods

        public void setContentSource(String contentSource) {
            this.contentSource = contentSource;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
    public class dateofexpiry {
        /**
         * dateofexpiry has the same fields as dateofbirth but is a distinct type. The two are not
         * assignable to each other, so code handling both must be written once for each type.
         */
        public String contentSource;
        public String day;
        public String month;
        public String year;

        // Getter Methods

        public String getContentSource() {
            return contentSource;
        }

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        // Setter Methods

        public void setContentSource(String contentSource) {
            this.contentSource = contentSource;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
    public class standardData {
        /**
         * The four structured parts start as null and are filled only by their setters or direct
         * assignment. A partly filled standardData is normal here, so callers must check each
         * part.
         */
        public GeniuneID.dateofbirth dateofbirth;
        public GeniuneID.dateofexpiry dateofexpiry;
        public GeniuneID.documentnumber documentnumber;
        public GeniuneID.name name;

        // Getter Methods

        public GeniuneID.dateofbirth getDateofbirth() {
            return dateofbirth;
        }

        public GeniuneID.dateofexpiry getDateofexpiry() {
            return dateofexpiry;
        }

        public GeniuneID.documentnumber getDocumentnumber() {
            return documentnumber;
        }

        public GeniuneID.name getName() {
            return name;
        }

        // Setter Methods

        public void setDateofbirth(GeniuneID.dateofbirth dateofbirth) {
            this.dateofbirth = dateofbirth;
        }

        public void setDateofexpiry(GeniuneID.dateofexpiry dateofexpiry) {
            this.dateofexpiry = dateofexpiry;
        }

        public void setDocumentnumber(GeniuneID.documentnumber documentnumber) {
            this.documentnumber = documentnumber;
        }

        public void setName(GeniuneID.name name) {
            this.name = name;
        }
    }
    public class header {
        /**
         * Every header value is a String, including heightInMM, ICAOCompliant and
         * overallriskvalue, so numeric or yes/no checks need parsing by the caller. countryCode
         * and countryCodeICAO are independent, and nothing keeps them consistent.
         */
        public String countryCode;
        public String countryCodeICAO;
        public String countryName;
        public String docType;
        public String docTypeName;
        public String heightInMM;
        public String ICAOCompliant;
        public String id;
        /**
         * This name is a plain String on the header. It is distinct from standardData.name, which
         * is a GeniuneID.name object holding the given name and surname.
         */
        public String name;
        public String overallriskvalue;
        public GeniuneID.standardData standardData;

        // Getter Methods

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryCodeICAO() {
            return countryCodeICAO;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getDocType() {
            return docType;
        }

        public String getDocTypeName() {
            return docTypeName;
        }

        public String getHeightInMM() {
            return heightInMM;
        }

        public String getICAOCompliant() {
            return ICAOCompliant;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOverallriskvalue() {
            return overallriskvalue;
        }

        public GeniuneID.standardData getStandardData() {
            return standardData;
        }

        // Setter Methods

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryCodeICAO(String countryCodeICAO) {
            this.countryCodeICAO = countryCodeICAO;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public void setDocTypeName(String docTypeName) {
            this.docTypeName = docTypeName;
        }

        public void setHeightInMM(String heightInMM) {
            this.heightInMM = heightInMM;
        }

        public void setICAOCompliant(String ICAOCompliant) {
            this.ICAOCompliant = ICAOCompliant;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOverallriskvalue(String overallriskvalue) {
            this.overallriskvalue = overallriskvalue;
        }

        public void setStandardData(GeniuneID.standardData standardData) {
            this.standardData = standardData;
        }
    }
    /** End **/

    /** resultJson **/
    public class securityfacematchElement {
        public String contentId;
        public String contentSource;
        public String name;
        public String riskValue;
        /**
         * riskValue and score are Strings, so comparing them as text misorders numbers:
         * "10".compareTo("9") is negative because '1' sorts before '9'. Parse them before
         * comparing or sorting.
         */
        public String score;
        public String statusMsg;
        public String uuid;

        // Getter Methods

        public String getContentId() {
            return contentId;
        }

        public String getContentSource() {
            return contentSource;
        }

        public String getName() {
            return name;
        }

        public String getRiskValue() {
            return riskValue;
        }

        public String getScore() {
            return score;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public String getUuid() {
            return uuid;
        }

        // Setter Methods

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentSource(String contentSource) {
            this.contentSource = contentSource;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRiskValue(String riskValue) {
            this.riskValue = riskValue;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
    public class security {
        /**
         * The list is stored and returned as the same reference, so changes made through the
         * returned list show up in this object. It may be null or empty; callers iterating it must
         * handle both.
         */
        public List<GeniuneID.securityfacematchElement> securityfacematch;

        // Getter Methods

        public List<GeniuneID.securityfacematchElement> getSecurityfacematch() {
            return securityfacematch;
        }

        // Setter Methods

        public void setSecurityfacematch(List<GeniuneID.securityfacematchElement> securityfacematch) {
            this.securityfacematch = securityfacematch;
        }
    }
    public class body {
        /**
         * body wraps only the security part; the getter chain to the face-match list is body, then
         * security, then securityfacematch.
         */
        public GeniuneID.security security;

        // Getter Methods

        public GeniuneID.security getSecurity() {
            return security;
        }

        // Setter Methods

        public void setSecurity(GeniuneID.security security) {
            this.security = security;
        }
    }
    public class documentresult {
        /**
         * documentresult pairs the header, holding document and personal fields, with the body,
         * holding the face-match results. Each is set independently and may be null.
         */
        public GeniuneID.body body;
        public GeniuneID.header header;

        // Getter Methods

        public GeniuneID.body getBody() {
            return body;
        }

        public GeniuneID.header getHeader() {
            return header;
        }

        // Setter Methods

        public void setBody(GeniuneID.body body) {
            this.body = body;
        }

        public void setHeader(GeniuneID.header header) {
            this.header = header;
        }
    }
    public class resultJson {
        /**
         * resultJson is a one-field wrapper, adding one more level, and one more possible null,
         * between outputData and documentresult.
         */
        public GeniuneID.documentresult documentresult;

        // Getter Methods

        public GeniuneID.documentresult getDocumentresult() {
            return documentresult;
        }

        // Setter Methods

        public void setDocumentresult(GeniuneID.documentresult documentresult) {
            this.documentresult = documentresult;
        }
    }
    /** End **/

    /** resultMRZs **/
    public class resultMRZs {
        /**
         * The flat MRZ record overlaps standardData in names, document number and dates. Here each
         * date is one String rather than day, month and year. Nothing cross-checks the two forms,
         * and checkdigit is stored without any verification.
         */
        public String checkdigit;
        public String dateofbirth;
        public String dateofexpiry;
        public String documentnumber;
        public String givenname;
        public String issuingstate;
        public String nationality;
        public String sex;
        public String surname;

        // Getter Methods

        public String getCheckdigit() {
            return checkdigit;
        }

        public String getDateofbirth() {
            return dateofbirth;
        }

        public String getDateofexpiry() {
            return dateofexpiry;
        }

        public String getDocumentnumber() {
            return documentnumber;
        }

        public String getGivenname() {
            return givenname;
        }

        public String getIssuingstate() {
            return issuingstate;
        }

        public String getNationality() {
            return nationality;
        }

        public String getSex() {
            return sex;
        }

        public String getSurname() {
            return surname;
        }

        // Setter Methods

        public void setCheckdigit(String checkdigit) {
            this.checkdigit = checkdigit;
        }

        public void setDateofbirth(String dateofbirth) {
            this.dateofbirth = dateofbirth;
        }

        public void setDateofexpiry(String dateofexpiry) {
            this.dateofexpiry = dateofexpiry;
        }

        public void setDocumentnumber(String documentnumber) {
            this.documentnumber = documentnumber;
        }

        public void setGivenname(String givenname) {
            this.givenname = givenname;
        }

        public void setIssuingstate(String issuingstate) {
            this.issuingstate = issuingstate;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }
    }
    /** End **/

    /** OutputData **/
    public class outputData {
        /**
         * id, resultJson and resultMRZs are set separately, so either result form can be present
         * while the other is null.
         */
        public String id;
        public GeniuneID.resultJson resultJson;
        public GeniuneID.resultMRZs resultMRZs;

        // Getter Methods

        public String getId() {
            return id;
        }

        public GeniuneID.resultJson getResultJson() {
            return resultJson;
        }

        public GeniuneID.resultMRZs getResultMRZs() {
            return resultMRZs;
        }

        // Setter Methods

        public void setId(String id) {
            this.id = id;
        }

        public void setResultJson(GeniuneID.resultJson resultJson) {
            this.resultJson = resultJson;
        }

        public void setResultMRZs(GeniuneID.resultMRZs resultMRZs) {
            this.resultMRZs = resultMRZs;
        }
    }
    /** End **/
    /** General Classes **/
    public class metaData {
    }
    public class inputImage {
        /**
         * The image and page types are free Strings; no list of allowed values is defined or
         * checked here.
         */
        public String inputImageType;
        public String inputPageType;

        // Getter Methods

        public String getInputImageType() {
            return inputImageType;
        }

        public String getInputPageType() {
            return inputPageType;
        }

        // Setter Methods

        public void setInputImageType(String inputImageType) {
            this.inputImageType = inputImageType;
        }

        public void setInputPageType(String inputPageType) {
            this.inputPageType = inputPageType;
        }
    }
    /**
     * faceImage has no members, and neither does customerData below. An instance of either carries
     * nothing beyond being null or non-null.
     */
    public class faceImage {
    }
    public class inputData {
        /**
         * captureDeviceType is an int that defaults to 0. No meaning for its values is defined in
         * this code.
         */
        public int captureDeviceType;
        public String clientID;

        // Getter Methods

        public int getCaptureDeviceType() {
            return captureDeviceType;
        }

        public String getClientID() {
            return clientID;
        }

        // Setter Methods

        public void setCaptureDeviceType(int captureDeviceType) {
            this.captureDeviceType = captureDeviceType;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }
    }
    public class customerData {
    }
    /** End **/

    //Response model
    public class CreateIDResponse {
        /**
         * created is kept as an unparsed String. status is an int that reads 0 when never set. The
         * leading underscore of _id and _id_user carries into the accessor names get_id and
         * set_id_user.
         */
        public String created;
        public GeniuneID.customerData customerData;
        public GeniuneID.faceImage faceImage;
        public GeniuneID.inputData inputData;
        /**
         * inputImages is declared as ArrayList, not List. The setter therefore rejects other List
         * types, such as the result of List.of, at compile time unless they are first copied into
         * an ArrayList.
         */
        public ArrayList<GeniuneID.inputImage> inputImages;
        /**
         * Reaching a given name from a response takes this path: getOutputData, getResultJson,
         * getDocumentresult, getHeader, getStandardData, getName, getGivenname. Any of these seven
         * calls can return null, so each step needs a check.
         */
        public GeniuneID.outputData outputData;
        public int status;
        public String _id;
        public String _id_user;

        // Getter Methods

        public String getCreated() {
            return created;
        }

        public GeniuneID.customerData getCustomerData() {
            return customerData;
        }

        public GeniuneID.faceImage getFaceImage() {
            return faceImage;
        }

        public GeniuneID.inputData getInputData() {
            return inputData;
        }

        public ArrayList<GeniuneID.inputImage> getInputImages() {
            return inputImages;
        }

        public GeniuneID.outputData getOutputData() {
            return outputData;
        }

        public int getStatus() {
            return status;
        }

        public String get_id() {
            return _id;
        }

        public String get_id_user() {
            return _id_user;
        }

        // Setter Methods

        public void setCreated(String created) {
            this.created = created;
        }

        public void setCustomerData(GeniuneID.customerData customerData) {
            this.customerData = customerData;
        }

        public void setFaceImage(GeniuneID.faceImage faceImage) {
            this.faceImage = faceImage;
        }

        public void setInputData(GeniuneID.inputData inputData) {
            this.inputData = inputData;
        }

        public void setInputImages(ArrayList<GeniuneID.inputImage> inputImages) {
            this.inputImages = inputImages;
        }

        public void setOutputData(GeniuneID.outputData outputData) {
            this.outputData = outputData;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void set_id_user(String _id_user) {
            this._id_user = _id_user;
        }
    }

    /**
     * PersonalID is static, so new GeniuneID.PersonalID(...) needs no outer instance. It is a flat
     * record of document fields, unlike the nested tree above.
     */
    public static class PersonalID {

        public String SenderID;
        /**
         * status is the only field the constructor leaves unset. It stays null until setStatus is
         * called or the field is assigned.
         */
        public String status;
        public String BackImage;
        public String Country;
        public String DocumentNumber;
        public String DateOfBirth;
        public String DateOfExpiry;
        public String FirstName;
        public String Gender;
        public String LastName;
        public String Nationality;

        public String getBackImage() {
            return BackImage;
        }

        public String getCountry() {
            return Country;
        }

        public String getDateOfBirth() {
            return DateOfBirth;
        }

        public String getDateOfExpiry() {
            return DateOfExpiry;
        }

        public String getDocumentNumber() {
            return DocumentNumber;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getGender() {
            return Gender;
        }

        public String getLastName() {
            return LastName;
        }

        public String getNationality() {
            return Nationality;
        }

        public String getSenderID() {
            return SenderID;
        }

        public String getStatus() {
            return status;
        }

        public void setBackImage(String backImage) {
            BackImage = backImage;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public void setDateOfBirth(String dateOfBirth) {
            DateOfBirth = dateOfBirth;
        }

        public void setDateOfExpiry(String dateOfExpiry) {
            DateOfExpiry = dateOfExpiry;
        }

        public void setDocumentNumber(String documentNumber) {
            DocumentNumber = documentNumber;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public void setGender(String gender) {
            Gender = gender;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }

        public void setNationality(String nationality) {
            Nationality = nationality;
        }

        public void setSenderID(String senderID) {
            SenderID = senderID;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The parameter order (senderID, firstName, lastName, dateOfExpiry, country, dateOfBirth,
         * gender, nationality, backImage, documentNumber) differs from the field declaration
         * order. All ten are Strings, so two swapped arguments still compile and store values in
         * the wrong fields.
         */
        public PersonalID(String senderID, String firstName, String lastName, String dateOfExpiry,
                          String country, String dateOfBirth, String gender, String nationality, String backImage,
                          String documentNumber) {
            SenderID = senderID;
            FirstName = firstName;
            LastName = lastName;
            DateOfExpiry = dateOfExpiry;
            Country = country;
            DateOfBirth = dateOfBirth;
            Gender = gender;
            Nationality = nationality;
            BackImage = backImage;
            DocumentNumber = documentNumber;
        }

    }
}
