// Stand-in for the AWS Android SDK's Firehose client (com.amazonaws:aws-android-sdk-kinesis, not served by Maven
// Central): PutRecordBatch over the service's JSON 1.1 protocol (POST with X-Amz-Target
// Firehose_20150804.PutRecordBatch, the records' bytes in base64), signed with AWS Signature Version 4, sent with
// HttpURLConnection. An error answer becomes an AmazonServiceException with the service's error code and message.
package com.amazonaws.services.kinesisfirehose;

import android.util.Base64;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.kinesisfirehose.model.PutRecordBatchRequest;
import com.amazonaws.services.kinesisfirehose.model.PutRecordBatchResult;
import com.amazonaws.services.kinesisfirehose.model.Record;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AmazonKinesisFirehoseClient {
    private static final String SERVICE = "firehose";
    private static final String TARGET = "Firehose_20150804.PutRecordBatch";
    private static final String CONTENT_TYPE = "application/x-amz-json-1.1";

    private final AWSCredentials credentials;
    private String region = "us-east-1";
    private String endpoint = "https://firehose.us-east-1.amazonaws.com";

    public AmazonKinesisFirehoseClient(AWSCredentials credentials) {
        this.credentials = credentials;
    }

    public void setRegion(Region region) {
        this.region = region.getName();
        this.endpoint = "https://" + region.getServiceEndpoint(SERVICE);
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint.contains("://") ? endpoint : "https://" + endpoint;
    }

    public PutRecordBatchResult putRecordBatch(PutRecordBatchRequest request) {
        try {
            JSONArray records = new JSONArray();
            for (Record record : request.getRecords()) {
                ByteBuffer data = record.getData().duplicate();
                byte[] bytes = new byte[data.remaining()];
                data.get(bytes);
                records.put(new JSONObject().put("Data", Base64.encodeToString(bytes, Base64.NO_WRAP)));
            }
            byte[] body = new JSONObject().put("DeliveryStreamName", request.getDeliveryStreamName())
                    .put("Records", records).toString().getBytes(StandardCharsets.UTF_8);
            JSONObject answer = post(body);
            JSONArray responses = answer.optJSONArray("RequestResponses");
            List<String> recordIds = new ArrayList<>();
            for (int i = 0; responses != null && i < responses.length(); i++) {
                recordIds.add(responses.getJSONObject(i).optString("RecordId"));
            }
            return new PutRecordBatchResult(answer.optInt("FailedPutCount"), recordIds);
        } catch (JSONException e) {
            throw new IllegalStateException("Unreadable answer from " + endpoint, e);
        }
    }

    private JSONObject post(byte[] body) throws JSONException {
        try {
            URL url = new URL(endpoint);
            String path = url.getPath().isEmpty() ? "/" : url.getPath();
            String host = url.getPort() == -1 ? url.getHost() : url.getHost() + ":" + url.getPort();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String amzDate = format.format(new Date());
            String scope = amzDate.substring(0, 8) + "/" + region + "/" + SERVICE + "/aws4_request";
            String signedHeaders = "content-type;host;x-amz-date;x-amz-target";
            String canonicalRequest = "POST\n" + path + "\n\n" + "content-type:" + CONTENT_TYPE + "\nhost:" + host
                    + "\nx-amz-date:" + amzDate + "\nx-amz-target:" + TARGET + "\n\n" + signedHeaders + "\n" + hex(sha256(body));
            String stringToSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n"
                    + hex(sha256(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
            byte[] key = ("AWS4" + credentials.getAWSSecretKey()).getBytes(StandardCharsets.UTF_8);
            for (String part : scope.split("/")) {
                key = hmac(key, part);
            }
            String signature = hex(hmac(key, stringToSign));

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", CONTENT_TYPE);
            connection.setRequestProperty("X-Amz-Date", amzDate);
            connection.setRequestProperty("X-Amz-Target", TARGET);
            connection.setRequestProperty("Authorization", "AWS4-HMAC-SHA256 Credential=" + credentials.getAWSAccessKeyId()
                    + "/" + scope + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : read(in);
            connection.disconnect();
            JSONObject answer = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (status >= 300) {
                String type = answer.optString("__type", "Unknown");
                throw new AmazonServiceException(type.substring(type.indexOf('#') + 1),
                        answer.optString("message", answer.optString("Message")), status);
            }
            return answer;
        } catch (IOException e) {
            throw new IllegalStateException("Unable to reach " + endpoint, e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
