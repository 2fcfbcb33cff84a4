#!/usr/bin/env python3
"""Stand-in for the stats SDK's backend, for runs on this machine.

It stands in for the SDK's REST API (POST 2.0/user, 2.0/login, 2.0/kpi/{kpi}, 2.0/wifiProvider,
2.0/migrationFromApi03 and the form POST 0.3/oauth/token) and for the Amazon Kinesis Firehose
endpoint the SDK uploads KPIs to (JSON 1.1 protocol, X-Amz-Target Firehose_20150804.PutRecordBatch),
and for the app's own API: POST relation_line_plan/allowance (ApiCall.sendAllowance, the limits sync).
Requests and replies follow the SDK's classes: SdkRequestInfo in, LoginResponse out (user, slots,
sareco, auth, config, kpiConfig, kpiEndpoint), OldLoginResponse for oauth, the migration auth.

It keeps one account per device (client key and device fields), the SIM slots it was sent with
their line-plan and device relation ids, the API tokens, refresh tokens and stream keys it issued,
in memory and in DATA/state.json. Each uploaded KPI record (by either route) is appended as one
JSON line to RECORDS/<kpi>.jsonl; each allowance the app sends is kept in state.json. Each request is
logged to stdout.

    python3 stubs/backend/sdk_backend.py --port 8300 [--data DIR] [--records DIR]

Point the SDK at it with -Dsdk.api.url=http://127.0.0.1:8300/ (the port 0 picks a free one; the
first line printed names the address).
"""
import argparse
import base64
import hashlib
import hmac
import ipaddress
import json
import os
import secrets
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

# The KPIs as the SDK names them: kpiConfig key -> sync name (the 2.0/kpi/{kpi} path and kpiEndpoint key).
KPIS = {"appCellTraffic": "app_cell_traffic", "appStats": "app_stats", "appThroughput": "app_throughput",
        "appUsage": "app_usage", "battery": "battery_usage", "cellData": "cell_data",
        "globalThroughput": "global_throughput", "indoor": "indoor_outdoor", "locationGroup": "location",
        "locationCell": "location_cell", "mobility": "mobility", "networkDevices": "network_devices",
        "phoneCall": "phone_call", "ping": "latency", "scanWifi": "wifi_scan", "screen": "screen_usage"}
# KPIs that probe other hosts (ping runs to www.google.com, the scan of the LAN): kept off, as runs reach
# only this machine.
OFF = {"ping", "networkDevices"}
# Streams without a kpiConfig entry of their own.
STREAMS = sorted(set(KPIS.values()) | {"active_snapshot", "sensor_list_window", "mobility_interval"})
HOUR = 3600 * 1000


def now():
    return int(time.time() * 1000)


class Backend:
    def __init__(self, data, records, options):
        self.path = os.path.join(data, "state.json")
        self.records = records
        self.options = options
        self.lock = threading.Lock()
        os.makedirs(records, exist_ok=True)
        if os.path.exists(self.path):
            with open(self.path) as f:
                self.state = json.load(f)
        else:
            self.state = {"secret": secrets.token_hex(16), "clients": {}, "accounts": {}, "devices": {},
                          "keys": {}, "users": {}, "refresh": {}, "ranges": {}, "received": {}}

    def save(self):
        tmp = self.path + ".tmp"
        with open(tmp, "w") as f:
            json.dump(self.state, f, indent=1, sort_keys=True)
        os.replace(tmp, self.path)

    # Tokens: an API token is the account id and its expiry, signed with the server's secret.
    def api_token(self, account):
        body = base64.urlsafe_b64encode(json.dumps({"acc": account["id"], "exp": now() + self.options.token_hours * HOUR}).encode()).decode()
        return body + "." + hmac.new(self.state["secret"].encode(), body.encode(), hashlib.sha256).hexdigest()

    def account_of_token(self, header):
        token = (header or "")[len("Bearer "):] if (header or "").startswith("Bearer ") else ""
        body, _, signature = token.partition(".")
        if not hmac.compare_digest(signature, hmac.new(self.state["secret"].encode(), body.encode(), hashlib.sha256).hexdigest()):
            return None, "unknown token"
        claims = json.loads(base64.urlsafe_b64decode(body))
        if claims["exp"] < now():
            return None, "token expired"
        return self.state["accounts"].get(str(claims["acc"])), "no such account"

    def client_ok(self, key, secret):
        if not key:
            return False
        known = self.state["clients"].setdefault(key, secret)
        return known == secret

    def new_account(self, client, device):
        account = {"id": len(self.state["accounts"]) + 1, "client": client, "device": device,
                   "created": now(), "slots": []}
        self.state["accounts"][str(account["id"])] = account
        return account

    def assign_slots(self, account, sims):
        """The slots sent, each with the relation ids kept for that SIM (new ids for a new SIM)."""
        slots = []
        for sim in sims:
            same = lambda s: (s["rlp"] == sim.get("rlp") and (sim.get("rlp") or 0) > 0) or \
                (s["mcc"], s["mnc"], s["carrierName"]) == (sim.get("mcc"), sim.get("mnc"), sim.get("carrierName"))
            kept = next((s for s in account["slots"] if same(s)), None)
            if kept is None:
                count = sum(len(a["slots"]) for a in self.state["accounts"].values())
                kept = {"rlp": count + 1, "rwd": account["id"] * 100 + len(account["slots"]) + 1,
                        "mcc": sim.get("mcc"), "mnc": sim.get("mnc"), "carrierName": sim.get("carrierName")}
                account["slots"].append(kept)
            kept["id"] = sim.get("id", 0)
            slots.append({"id": kept["id"], "rlp": kept["rlp"], "rwd": kept["rwd"]})
        return slots

    def stream_key(self, account):
        """The account's stream key while it is valid (logins at once then sign alike), else a new one."""
        key_id, key = next(((i, k) for i, k in self.state["keys"].items()
                            if k["account"] == account["id"] and k["expires"] > now()), (None, None))
        if key is None:
            key = {"account": account["id"], "secret": secrets.token_hex(20),
                   "expires": now() + self.options.key_hours * HOUR}
            key_id = "AKIA" + secrets.token_hex(8).upper()
            self.state["keys"][key_id] = key
        return {"accessKeyId": key_id, "secretKey": key["secret"], "expireTime": key["expires"]}

    def login_response(self, account, sims):
        o = self.options
        sync = {"timeNetwork": o.sync_minutes * 60000, "timeWifi": o.sync_minutes * 60000,
                "itemLimit": o.item_limit, "collectionLimit": 0}
        return {
            "success": True,
            "user": {"idWeplanAccount": account["id"], "appId": account["device"].get("appPackage")},
            "slots": self.assign_slots(account, sims),
            "sareco": {"optIn": True},
            "auth": {"api": {"token": self.api_token(account)}, "amazon": self.stream_key(account)},
            "config": {"firehose": {"mobileData": o.firehose_mobile_data},
                       "trigger": {"scanWifi": True, "badAccuracy": True},
                       "settings": {"cellIdentitySampleTime": HOUR, "remoteSettingsDelay": o.sync_minutes * 60000},
                       "alarm": {"intervalAlarmMinutes": o.sync_minutes, "syncAlarmFirstDelay": 60000,
                                 "syncAlarmDefaultDelay": o.sync_minutes * 60000, "syncAlarmDeadline": 10 * 60000}},
            "kpiConfig": {name: {"genPolicy": {"enabled": name not in OFF, "granularity": o.granularity}, "syncPolicy": sync}
                          for name in KPIS},
            "kpiEndpoint": {stream: stream for stream in STREAMS},
        }

    def keep(self, kpi, route, account, record):
        line = json.dumps({"kpi": kpi, "route": route, "account": account, "received": now(), "record": record})
        with open(os.path.join(self.records, kpi + ".jsonl"), "a") as f:
            f.write(line + "\n")
        self.state["received"][kpi] = self.state["received"].get(kpi, 0) + 1

    # The routes: each answers (status, body, summary).
    def user(self, headers, body):
        """POST 2.0/user: the device's account, made on its first call."""
        auth = body.get("auth") or {}
        if not self.client_ok(auth.get("key"), auth.get("secret")):
            return 401, {"success": False, "message": "unknown client"}, "client refused"
        device = body.get("device") or {}
        fingerprint = hashlib.sha256(json.dumps([auth["key"], device], sort_keys=True).encode()).hexdigest()
        account = self.state["accounts"].get(str(self.state["devices"].get(fingerprint)))
        made = account is None
        if made:
            account = self.new_account(auth["key"], device)
            self.state["devices"][fingerprint] = account["id"]
        reply = self.login_response(account, body.get("sims") or [])
        return 200, reply, "account %d %s, %d slot(s)" % (account["id"], "created" if made else "found", len(reply["slots"]))

    def login(self, headers, body):
        """POST 2.0/login: a fresh token, the stream key and the config for the token's account."""
        account, why = self.account_of_token(headers.get("Authorization"))
        if account is None:
            return 401, {"success": False, "message": why}, why
        account["device"] = body.get("device") or account["device"]
        reply = self.login_response(account, body.get("sims") or [])
        return 200, reply, "login of account %d, %d slot(s)" % (account["id"], len(reply["slots"]))

    def kpi(self, headers, body, kpi):
        """POST 2.0/kpi/{kpi}: one upload through the API."""
        account, why = self.account_of_token(headers.get("Authorization"))
        if account is None:
            return 401, {"success": False, "message": why}, why
        if kpi not in STREAMS:
            return 404, {"success": False, "message": "unknown kpi " + kpi}, "unknown kpi"
        self.keep(kpi, "api", account["id"], body)
        return 200, {"success": True}, "%s from account %d, %d event(s)" % (kpi, account["id"], len(body.get("events") or []))

    def wifi_provider(self, headers, body):
        """POST 2.0/wifiProvider: the kept range of the address (its /24), by id."""
        account, why = self.account_of_token(headers.get("Authorization"))
        if account is None:
            return 401, {"success": False, "error": why}, why
        try:
            address = ipaddress.ip_address(body.get("ip", ""))
        except ValueError:
            return 400, {"success": False, "error": "bad ip"}, "bad ip"
        network = ipaddress.ip_network("%s/%d" % (address, 24 if address.version == 4 else 64), strict=False)
        ranges = self.state["ranges"]
        entry = ranges.setdefault(str(network), {"id": len(ranges) + 1, "service": body.get("service", "")})
        isp = "Private network" if address.is_private else ""
        return 200, {"success": True, "ipRange": {"id": entry["id"], "ispName": isp, "rangeStart": str(network[0]),
                                                   "rangeEnd": str(network[-1])}}, "range %s" % network

    def oauth(self, headers, form):
        """POST 0.3/oauth/token (password grant): a refresh token for a user of the old API."""
        if form.get("grant_type") != "password" or not self.client_ok(form.get("client_id"), form.get("client_secret")):
            return 400, {"error": "invalid_request"}, "refused"
        users = self.state["users"]
        user = users.setdefault(form.get("username", ""), {"password": form.get("password", ""), "account": None})
        if not form.get("username") or user["password"] != form.get("password"):
            return 401, {"error": "invalid_grant"}, "wrong password"
        refresh = secrets.token_hex(16)
        self.state["refresh"][refresh] = {"username": form["username"], "client": form["client_id"]}
        return 200, {"accessToken": secrets.token_hex(16), "refreshToken": refresh, "tokenType": "bearer",
                     "expiresAt": now() + self.options.token_hours * HOUR}, "token for " + form["username"]

    def migrate(self, headers, body):
        """POST 2.0/migrationFromApi03: an API token for the old user of a refresh token."""
        auth = body.get("auth") or {}
        grant = self.state["refresh"].get(body.get("refreshToken"))
        if grant is None or not self.client_ok(auth.get("key"), auth.get("secret")):
            return 401, {"auth": None}, "unknown refresh token"
        user = self.state["users"][grant["username"]]
        account = self.state["accounts"].get(str(user["account"]))
        if account is None:
            account = self.new_account(auth["key"], {})
            user["account"] = account["id"]
        return 200, {"auth": {"api": {"token": self.api_token(account)}}}, "account %d of %s" % (account["id"], grant["username"])

    def allowance(self, headers, body):
        """POST relation_line_plan/allowance: the app's call and data limits, kept in the order received."""
        if not isinstance(body.get("voiceAllowance"), int) or not isinstance(body.get("dataAllowance"), int) \
                or not body.get("serviceDate"):
            return 400, {"success": False, "message": "serviceDate, voiceAllowance and dataAllowance are needed"}, "refused"
        kept = self.state.setdefault("allowances", [])
        kept.append({k: body[k] for k in ("serviceDate", "voiceAllowance", "dataAllowance")})
        return 200, {"success": True}, "allowance %d: voice %d ms, data %d bytes from %s" % (
            len(kept), body["voiceAllowance"], body["dataAllowance"], body["serviceDate"])

    def put_record_batch(self, headers, path, raw, body):
        """Firehose PutRecordBatch, signed (AWS Signature Version 4) with a stream key this server issued."""
        fields = dict(part.strip().split("=", 1) for part in (headers.get("Authorization") or "").partition(" ")[2].split(",") if "=" in part)
        scope = fields.get("Credential", "").split("/")
        key = self.state["keys"].get(scope[0])
        if key is None or len(scope) != 5:
            return 400, {"__type": "UnrecognizedClientException", "message": "The security token included in the request is invalid."}, "unknown key"
        if key["expires"] < now():
            return 400, {"__type": "ExpiredTokenException", "message": "The security token included in the request is expired"}, "expired key"
        signed = fields.get("SignedHeaders", "")
        canonical = "\n".join(["POST", path, ""] + ["%s:%s" % (h, (headers.get(h) or "").strip()) for h in signed.split(";")]
                              + ["", signed, hashlib.sha256(raw).hexdigest()])
        to_sign = "\n".join(["AWS4-HMAC-SHA256", headers.get("X-Amz-Date", ""), "/".join(scope[1:]),
                              hashlib.sha256(canonical.encode()).hexdigest()])
        signing = ("AWS4" + key["secret"]).encode()
        for part in scope[1:]:
            signing = hmac.new(signing, part.encode(), hashlib.sha256).digest()
        if not hmac.compare_digest(fields.get("Signature", ""), hmac.new(signing, to_sign.encode(), hashlib.sha256).hexdigest()):
            return 400, {"__type": "InvalidSignatureException", "message": "The request signature we calculated does not match the signature you provided."}, "bad signature"
        stream = body.get("DeliveryStreamName")
        if stream not in STREAMS:
            return 400, {"__type": "ResourceNotFoundException", "message": "Delivery stream %s not found." % stream}, "unknown stream"
        replies = []
        for record in body.get("Records") or []:
            text = base64.b64decode(record.get("Data", "")).decode("utf-8", "replace").strip()
            try:
                data = json.loads(text)
            except ValueError:
                data = text
            self.keep(stream, "firehose", key["account"], data)
            replies.append({"RecordId": secrets.token_hex(28)})
        return 200, {"FailedPutCount": 0, "Encrypted": False, "RequestResponses": replies}, \
            "%d record(s) to %s from account %d" % (len(replies), stream, key["account"])


class Handler(BaseHTTPRequestHandler):
    backend = None

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        path = self.path.split("?")[0].lstrip("/")
        b = self.backend
        with b.lock:
            try:
                if self.headers.get("X-Amz-Target") == "Firehose_20150804.PutRecordBatch":
                    status, reply, summary = b.put_record_batch(self.headers, "/" + path, raw, json.loads(raw))
                elif path == "0.3/oauth/token":
                    status, reply, summary = b.oauth(self.headers, {k: v[0] for k, v in parse_qs(raw.decode()).items()})
                elif path == "2.0/user":
                    status, reply, summary = b.user(self.headers, json.loads(raw))
                elif path == "2.0/login":
                    status, reply, summary = b.login(self.headers, json.loads(raw))
                elif path.startswith("2.0/kpi/"):
                    status, reply, summary = b.kpi(self.headers, json.loads(raw), path[len("2.0/kpi/"):])
                elif path == "2.0/wifiProvider":
                    status, reply, summary = b.wifi_provider(self.headers, json.loads(raw))
                elif path == "relation_line_plan/allowance":
                    status, reply, summary = b.allowance(self.headers, json.loads(raw))
                elif path == "2.0/migrationFromApi03":
                    status, reply, summary = b.migrate(self.headers, json.loads(raw))
                else:
                    status, reply, summary = 404, {"success": False, "message": "no route"}, "no route"
                b.save()
            except (ValueError, KeyError, TypeError) as e:
                status, reply, summary = 400, {"success": False, "message": "bad request: %s" % e}, "bad request: %s" % e
        target = self.headers.get("X-Amz-Target")
        print("%s /%s%s %d %s" % (self.command, path, " (%s)" % target if target else "", status, summary), flush=True)
        data = json.dumps(reply).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/x-amz-json-1.1" if target else "application/json")
        if target:
            self.send_header("x-amzn-RequestId", secrets.token_hex(16))
            if status != 200:
                self.send_header("x-amzn-ErrorType", reply["__type"])
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, format, *args):
        pass


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="Stand-in for the stats SDK's backend and its Firehose endpoint.")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8300, help="0 picks a free port")
    parser.add_argument("--data", default=os.path.join(here, "data"), help="where state.json is kept")
    parser.add_argument("--records", help="where uploaded KPI records are kept (default DATA/records)")
    parser.add_argument("--sync-minutes", type=int, default=60, help="KPI sync interval given in the config")
    parser.add_argument("--granularity", type=int, default=60, help="KPI aggregation minutes given in the config")
    parser.add_argument("--item-limit", type=int, default=100)
    parser.add_argument("--token-hours", type=int, default=24, help="lifetime of the API tokens")
    parser.add_argument("--key-hours", type=int, default=1, help="lifetime of the stream keys")
    parser.add_argument("--no-firehose-mobile-data", dest="firehose_mobile_data", action="store_false",
                        help="config: upload to Firehose on Wi-Fi only (the API route otherwise)")
    options = parser.parse_args()
    os.makedirs(options.data, exist_ok=True)
    Handler.backend = Backend(options.data, options.records or os.path.join(options.data, "records"), options)
    server = ThreadingHTTPServer((options.host, options.port), Handler)
    print("sdk backend stand-in on http://%s:%d/ data %s records %s" % (options.host, server.server_port,
          options.data, Handler.backend.records), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
