#!/usr/bin/env python3
"""Stand-in for the three hosts the app calls, served over HTTPS on this machine (stubs/hosts points
the names here, stubs/stub.crt is the certificate the JVM trusts through stubs/truststore.p12):

- vod.example: the VOD API under /api/vod over catalog.json (shelves, series, search, resolve to the
  clips in media/, prewarm, telemetry), and the clips and subtitles themselves under /media/.
- club-api.example: a plain stand-in for the club membership service. It always refuses.
- updates.example: release.json for the one file in update/, its SHA-256 computed from that file.

GET /stub/log on any host lists the VOD requests and the telemetry events received so far.
Usage: python3 stubs/server.py [port]   (default 443; the app's URLs name no port)
"""
import hashlib
import json
import os
import ssl
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
CATALOG = json.load(open(os.path.join(HERE, "catalog.json")))
TITLES = CATALOG["titles"]
MEDIA = "https://vod.example/media/"
LOG = {"requests": [], "events": []}


def item(tid):
    t = TITLES[tid]
    return {"id": tid, "title": t["title"], "year": t["year"], "type": t["type"], "poster": "",
            "genres": t["genres"], "synopsis": t["synopsis"], "logo": ""}


def shelves(q):
    return {"shelves": [{"id": s["id"], "title": s["title"], "items": [item(i) for i in s["items"]]}
                        for s in CATALOG["shelves"]]}


def series(q):
    tid = q.get("id", "")
    if tid not in TITLES:
        return None
    out = item(tid)
    if "seasons" in TITLES[tid]:
        out["seasons"] = [{"season": s["season"], "episodes": [
            dict(e, season=s["season"], episode=n + 1, thumbnail="") for n, e in enumerate(s["episodes"])]}
            for s in TITLES[tid]["seasons"]]
    return out


def search(q):
    words = q.get("q", "").strip().lower()
    return {"results": [item(tid) for tid, t in TITLES.items() if words and words in t["title"].lower()]}


def resolve(q):
    tid = q.get("id", "")
    if tid not in TITLES:
        return None
    t = TITLES[tid]
    title = t["title"] + (f" S{q['s']}E{q['e']}" if "s" in q and "e" in q else "")
    urls = [MEDIA + s for s in t["sources"]]
    out = {"url": urls[0] if urls else "", "format": "mp4", "quality": "240p", "provider": "VHS Vault Stub",
           "title": title, "subtitles": [{"url": MEDIA + "en.vtt", "lang": "en"}]}
    if len(urls) > 1:  # a single source is left for the app to take from url
        out["allSources"] = [{"url": u, "quality": "240p", "type": "mp4", "server": f"deck-{n + 1}"}
                             for n, u in enumerate(urls)]
    return out


def prewarm(q):
    return {"ok": q.get("id", "") in TITLES}


def club_verify(q):
    return {"valid": False, "error": "CLUB SERVER OFFLINE: membership can't be verified here"}


def release(q):
    name = os.listdir(os.path.join(HERE, "update"))[0]
    data = open(os.path.join(HERE, "update", name), "rb").read()
    return {"vault": {"version": "0.9", "code": 9, "sha256": hashlib.sha256(data).hexdigest(), "file": name}}


ROUTES = {
    ("vod.example", "/api/vod/shelves"): shelves,
    ("vod.example", "/api/vod/series"): series,
    ("vod.example", "/api/vod/search"): search,
    ("vod.example", "/api/vod/resolve"): resolve,
    ("vod.example", "/api/vod/prewarm"): prewarm,
    ("club-api.example", "/api/club/verify"): club_verify,
    ("updates.example", "/release.json"): release,
}
FILES = {"vod.example": ("/media/", "media"), "updates.example": ("/", "update")}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def host(self):
        return (self.headers.get("Host") or "").split(":")[0]

    def send(self, code, body, ctype="application/json", headers=()):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in headers:
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/stub/log":
            return self.send(200, json.dumps(LOG).encode())
        if url.path.startswith("/api/vod/"):
            LOG["requests"].append(self.path)
        route = ROUTES.get((self.host(), url.path))
        if route:
            body = route(q)
            return self.send(404, b'{"error":"not found"}') if body is None else self.send(200, json.dumps(body).encode())
        prefix, folder = FILES.get(self.host(), (None, None))
        name = url.path[len(prefix):] if prefix and url.path.startswith(prefix) else ""
        path = os.path.join(HERE, folder or "", name)
        if not name or "/" in name or not os.path.isfile(path):
            return self.send(404, b"not found", "text/plain")
        self.send_file(path)

    do_HEAD = do_GET

    def send_file(self, path):
        data = open(path, "rb").read()
        ctype = {".mp4": "video/mp4", ".vtt": "text/vtt"}.get(os.path.splitext(path)[1], "application/octet-stream")
        rng = self.headers.get("Range", "")
        if rng.startswith("bytes="):  # players seek with ranges
            start, _, end = rng[6:].partition("-")
            start, end = int(start or 0), min(int(end) if end else len(data) - 1, len(data) - 1)
            return self.send(206, data[start:end + 1], ctype,
                             [("Content-Range", f"bytes {start}-{end}/{len(data)}"), ("Accept-Ranges", "bytes")])
        self.send(200, data, ctype, [("Accept-Ranges", "bytes")])

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if self.host() == "vod.example" and self.path == "/api/vod/ev":
            LOG["requests"].append(self.path)
            LOG["events"].append(json.loads(body or b"{}"))
            return self.send(200, b'{"ok":true}')
        self.send(404, b'{"error":"not found"}')

    def log_message(self, fmt, *args):
        sys.stderr.write("stub: " + (fmt % args) + "\n")


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 443
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(HERE, "stub.crt"), os.path.join(HERE, "stub.key"))
    server.socket = ctx.wrap_socket(server.socket, server_side=True)
    print(f"stub server on https://127.0.0.1:{port}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
