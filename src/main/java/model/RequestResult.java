/*
 * Serializable holder of a status string and a result string; neither has a default, so both read
 * as null until set.
 */
package model;

import java.io.Serializable;

public class RequestResult implements Serializable {

    private String _STATUS;
    private String _RESULT;

    public String get_STATUS() {
        return _STATUS;
    }

    public void set_STATUS(String _STATUS) {
        this._STATUS = _STATUS;
    }

    public String get_RESULT() {
        return _RESULT;
    }

    public void set_RESULT(String _RESULT) {
        this._RESULT = _RESULT;
    }

}
