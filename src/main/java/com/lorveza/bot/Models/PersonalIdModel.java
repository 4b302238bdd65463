/*
 * Holds the fields read from an identity document for one sender, such as names, dates, document
 * number and national ID. It also holds a back-side image reference and a status. Everything
 * except status is set through the constructor, and each field has a plain getter and setter.
 */
package com.lorveza.bot.Models;

public class PersonalIdModel {

    /**
     * All values are kept as raw Strings; no date, gender or country format is parsed or checked
     * here.
     */
    private String SenderID;
    private String FirstName;
    private String LastName;
    private String DateOfExpiry;
    private String Country;
    private String DateOfBirth;
    private String Gender;
    private String Nationality;
    /**
     * BackImage and status are public while the rest are private, so those two can also be changed
     * directly, bypassing their setters.
     */
    public  String BackImage;
    private String DocumentNumber;
    private String NationalID;
    private String DocumentType;
    /**
     * status is not a constructor parameter, so it stays null until setStatus is called or the
     * field is assigned.
     */
    public String status;

    /**
     * Twelve String parameters in a fixed order with no checks; swapping two same-typed arguments,
     * such as dateOfExpiry and dateOfBirth, compiles silently and stores wrong values.
     */
    public PersonalIdModel(String senderID, String firstName, String lastName, String dateOfExpiry, String country, String dateOfBirth, String gender, String nationality, String backImage, String documentNumber, String nationalID, String documentType) {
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
        NationalID = nationalID;
        DocumentType = documentType;

    }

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

    public String getDocumentType() {
        return DocumentType;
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

    public String getNationalID() {
        return NationalID;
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

    public void setDocumentType(String documentType) {
        DocumentType = documentType;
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

    public void setNationalID(String nationalID) {
        NationalID = nationalID;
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
}
