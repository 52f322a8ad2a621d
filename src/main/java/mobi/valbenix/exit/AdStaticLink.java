/*
 * Plain holder pairing an ad's name with its link, both defaulting to empty.
 */
package mobi.valbenix.exit;

public class AdStaticLink {
    public String ad_name="";
    public String ad_link="";
    public AdStaticLink()
    {

    }
}
