package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerResponse {
    /**
     * To be used with Gson parser
     */
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("success")
    public boolean successful;

    @Expose
    @SerializedName("error")
    public String message;

    @Expose
    @SerializedName("exception")
    public String exception;

    private ServerResponse(Builder b) {
        successful = b.successful;
        message = b.message;
        exception = b.exception;
    }

    public static class Builder {
        private boolean successful;
        private String message;
        private String exception;
        private int errorCode;

        public Builder() {

        }

        /**
         * A body Gson cannot parse, or one it parses to null (as with a null or empty string),
         * leaves successful false. In that case message and exception are not changed.
         */
        public Builder parseJson(String json, int code) {
            try {
                Gson parser = GsonProvider2.factory.create().create();
                ServerResponse resp = parser.fromJson(json, ServerResponse.class);
                this.message = resp.message;
                this.successful = resp.successful;
                this.exception = resp.exception;
            } catch (Exception e) {
                this.successful = false;
            }

            // The code is stored even when parsing fails, so build can still apply the code 600
            // message.
            this.errorCode = code;

            return this;
        }

        /**
         * Fills defaults on the builder itself: a null message becomes "Undefined" and a null
         * exception becomes "". Code 600 replaces any message with the ABORTED one.
         */
        public ServerResponse build() {
            if(message == null) {
                message = "Undefined";
            }

            if(errorCode == 600) {
                message = ErrorType.ABORTED.getLabel();
            }

            if(exception == null) {
                exception = "";
            }

            return new ServerResponse(this);
        }
    }
}
