package model;

import java.io.Serializable;

/**
 * A sponsor entry, stored with Gson in preferences and held in LoginInfo's lists. No field of it
 * is read anywhere, so it carries none.
 */
public class Sponsor implements Serializable {
}
