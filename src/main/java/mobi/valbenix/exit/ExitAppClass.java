/*
 * Plain holder for an app's name, package name and icon URL, defaulting to empty.
 */
package mobi.valbenix.exit;

public class ExitAppClass {
    public String app_name="";
    public String app_pakage_name="";
    public String app_icon_url="";

    public ExitAppClass()
    {


    }
}
