/*
 * Serializable login state: the user type, uuid, login flag and exposed name, plus a SponsorList
 * that groups Sponsor entries into owner, moderator and customer lists. Every field starts
 * non-null, with empty strings, false and empty lists, so a fresh instance reads as logged out
 * with no sponsors.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginInfo implements Serializable{
    private SponsorList sponsor = new SponsorList();
    private String usertype = "";
    private String uuid = "";
    private boolean is_login = false;
    private String expose_name ="";

    /**
     * An inner, non-static class, so each instance keeps a reference to its enclosing LoginInfo,
     * and serializing a SponsorList also serializes that LoginInfo.
     */
    public class SponsorList implements Serializable {
        private ArrayList<Sponsor> owner = new ArrayList<Sponsor>();
        private ArrayList<Sponsor> moderator = new ArrayList<Sponsor>();
        private ArrayList<Sponsor> customer = new ArrayList<Sponsor>();

        public ArrayList<Sponsor> getOwner() {
            return owner;
        }

        /**
         * These setters store the given list itself, not a copy, and accept null.
         */
        public void setOwner(ArrayList<Sponsor> owner) {
            this.owner = owner;
        }

        public ArrayList<Sponsor> getModerator() {
            return moderator;
        }

        public void setModerator(ArrayList<Sponsor> moderator) {
            this.moderator = moderator;
        }

        public ArrayList<Sponsor> getCustomer() {
            return customer;
        }

        public void setCustomer(ArrayList<Sponsor> customer) {
            this.customer = customer;
        }
    }

    public SponsorList getSponsor() {
        return sponsor;
    }

    public void setSponsor(SponsorList sponsor) {
        this.sponsor = sponsor;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isIs_login() {
        return is_login;
    }

    public void setIs_login(boolean is_login) {
        this.is_login = is_login;
    }

    public String getExpose_name() {
        return expose_name;
    }

    public void setExpose_name(String expose_name) {
        this.expose_name = expose_name;
    }
}
