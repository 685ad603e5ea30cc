/*
 * Holds five strings for one entry (name, link, country, logo address and number), which are
 * filled either through the five-argument constructor or through the setters. The list and search
 * adapters read them back through the getters.
 */
package com.brivetor.smartx;

public class Channel3
{

    private String name;
    private String logoUrl;
    private String link;
    private String country;

    private String number;

    /**
     * Leaves every field null. The setters can fill four of them afterwards, but number has no
     * setter, so on this path it stays null.
     */
    public Channel3()
    {
        
    }

    /**
     * The arguments come in the order name, link, country, logo, number, which is not the field
     * order. SearchFilterAdapter2 copies entries through this constructor in exactly this order.
     */
    public Channel3(String name, String link, String country,
                   String logoUrl, String number)
    {
        super();
        this.name = name;
        this.link = link;
        this.country = country;        
        this.logoUrl = logoUrl;

        this.number = number;

    }

//*************************************************************************************************

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

//*************************************************************************************************

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

//*************************************************************************************************

    public String getLogo()
    {
        // The logo accessors read and write the logoUrl field.
        return logoUrl;
    }

    public void setLogo(String logoUrl)
    {
        this.logoUrl = logoUrl;
    }

//*************************************************************************************************

    public String getName()
    {
        return name;
    }

    public void setName(String title)
    {
        this.name = title;
    }

//*************************************************************************************************

    public String getNumber()
    {
        return number;
    }

}
