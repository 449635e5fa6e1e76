/*
 * Holds a player's profile, name, contact details and postal address, plus two permission values,
 * mapped to JSON keys by the annotations. Values come in through the single ten-argument
 * constructor and can be read or replaced one at a time through matching getters and setters.
 * Every field is a String, the two permission values included, so they travel as text rather than
 * JSON booleans.
 */
package com.ixremex.userlibrary.entity;

import com.google.gson.annotations.SerializedName;

public class PlayerFields
{
    @SerializedName("FirstName")
    private String firstName;
    /**
     * The capitalized Java name does not affect the wire name; the annotation alone fixes the key
     * as LastName.
     */
    @SerializedName("LastName")
    private String LastName;
    @SerializedName("Email")
    private String email;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Address1")
    private String address1;
    @SerializedName("City")
    private String city;
    @SerializedName("Zip")
    private String zip;
    @SerializedName("Country")
    private String country;
    /**
     * These two keys start lowercase, unlike the other eight, and must stay exactly as written to
     * match the data they map to.
     */
    @SerializedName("emailAllowed")
    private String emailAllowed;
    @SerializedName("messageAllowed")
    private String messageAllowed;

    /**
     * All ten parameters are Strings, so a caller that swaps two, such as city and zip, still
     * compiles and stores each value in the wrong field; pass them in the declared order.
     */
    public PlayerFields(String firstName, String lastName, String email, String phone, String address1, String city, String zip, String country, String emailAllowed, String messageAllowed)
    {
        this.firstName = firstName;
        LastName = lastName;
        this.email = email;
        this.phone = phone;
        this.address1 = address1;
        this.city = city;
        this.zip = zip;
        this.country = country;
        this.emailAllowed = emailAllowed;
        this.messageAllowed = messageAllowed;
    }

    public String getAddress1()
    {
        return address1;
    }

    public String getCity()
    {
        return city;
    }

    public String getCountry()
    {
        return country;
    }

    public String getEmail()
    {
        return email;
    }

    public String getEmailAllowed()
    {
        return emailAllowed;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getLastName()
    {
        return LastName;
    }

    public String getMessageAllowed()
    {
        return messageAllowed;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getZip()
    {
        return zip;
    }

    public void setAddress1(String address1)
    {
        this.address1 = address1;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setEmailAllowed(String emailAllowed)
    {
        this.emailAllowed = emailAllowed;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setLastName(String lastName)
    {
        LastName = lastName;
    }

    public void setMessageAllowed(String messageAllowed)
    {
        this.messageAllowed = messageAllowed;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setZip(String zip)
    {
        this.zip = zip;
    }
}
