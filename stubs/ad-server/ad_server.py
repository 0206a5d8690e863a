#!/usr/bin/env python3
"""Stand-in for the ad-config servers (the new one, the old one and the backup): a small HTTP
server on this machine answering HomeApi's three calls under /ali/, /old/ and /backup/.

GET  /<server>/ad/info           -> that server's answer from the JSON config file
POST /<server>/device/activation -> {"code": 0}
POST /<server>/device/launch     -> {"code": 0}

The config file maps each server name to its whole answer ({"code": ..., "data": {...}}); a
server missing from it answers 503, as a server that is down would.

Usage: ad_server.py [config.json] [port]   (defaults: ad_config.json beside this file, 8090)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

CONFIG = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "ad_config.json")
PORT = int(sys.argv[2]) if len(sys.argv) > 2 else 8090


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        server, _, path = self.path.lstrip("/").partition("/")
        if not path.startswith("ad/info"):
            return self.answer(404, {"code": 404})
        with open(CONFIG, encoding="utf-8") as f:
            config = json.load(f)
        if server not in config:
            return self.answer(503, {"code": 503})
        self.answer(200, config[server])

    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        body = self.rfile.read(length).decode("utf-8")
        server, _, path = self.path.lstrip("/").partition("/")
        if path not in ("device/activation", "device/launch"):
            return self.answer(404, {"code": 404})
        print("report %s from %s: %s" % (path, server, body), flush=True)
        self.answer(200, {"code": 0})


if __name__ == "__main__":
    print("ad-config stand-in on 127.0.0.1:%d with %s" % (PORT, CONFIG), flush=True)
    HTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
