/*
 * Holds a status code and message parsed from a Gson JSON response and formats them for display.
 * create is the only public way to build one; it accepts a null response, a missing or null code
 * or msg, and a non-numeric code, falling back to code 0 and a null message.
 */
package ru.norlemex.android.models.api;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import ru.braremex.utils.DLog;

public class ApiResponseModel {
    protected final transient String LOG_TAG = getClass().getSimpleName();

    public static ApiResponseModel create(JsonObject response) {
        int code = 0;
        String message = null;

        if (response != null) {
            if (response.has("code") && !response.get("code").isJsonNull()) {
                final String codeStr = response.get("code").getAsString();
                try {
                    // A code such as "1002" parses to 1002; text like "E1" throws, is printed, and
                    // leaves code at 0.
                    code = Integer.parseInt(codeStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }


            if (response.has("msg") && !response.get("msg").isJsonNull()) {
                String value = response.get("msg").getAsString().trim();
                // A blank msg stays null rather than empty, so callers can treat null as no
                // message.
                if (!value.isEmpty())
                    message = value;
            }
        }

        return new ApiResponseModel(code, message);
    }

    private ApiResponseModel(int code, String message) {
        DLog.d(LOG_TAG, "code " + code);
        DLog.d(LOG_TAG, "message " + message);

        this.code = code;
        this.message = message;
    }

    private ApiResponseModel(Exception e) {
        code = 0;
        message = null;
    }


    public boolean isError() {
        // Codes of 1000 and above count as errors; 0 and anything lower do not.
        return code >= 1000;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorWithCodeMessage(boolean showCode) {
        String errorRes = message;

        if (showCode) {
            String debugIds = !TextUtils.isEmpty(debugId) ? ":" + debugId : "";
            String codeStr = new StringBuilder()
                    .append("(")
                    .append(code)
                    .append(debugIds)
                    .append(")")
                    .toString()
                    .trim();

            // With message "Bad", code 1005 and no debugId this yields "Bad(1005)"; a debugId is
            // added after a colon inside the brackets. An empty result is returned as null.
            errorRes = (!TextUtils.isEmpty(message) ? message : "") + codeStr;
        }

        return TextUtils.isEmpty(errorRes) ? null : errorRes;
    }

    private final int code;
    private final String message;
    private String debugId;


}
