#!/usr/bin/env python3
"""Stand-in for the app's server: POST /register adds the token to tokens.txt, GET serves this folder
(/channels and /update from their .json), /private/ is 403. Argument: the port, 8080 by default."""
import http.server, os, sys

os.chdir(os.path.dirname(os.path.abspath(__file__)))


class Handler(http.server.SimpleHTTPRequestHandler):
    def do_POST(self):
        if self.path != "/register":
            return self.send_error(404)
        with open("tokens.txt", "a") as tokens:
            tokens.write(self.rfile.read(int(self.headers["Content-Length"])).decode() + "\n")
        self.send_response(204)
        self.end_headers()

    def do_GET(self):
        self.path = self.path.split("?")[0]
        if self.path.startswith("/private/"):
            return self.send_error(403)
        if self.path in ("/channels", "/update"):
            self.path += ".json"
        super().do_GET()


http.server.ThreadingHTTPServer(("localhost", int((sys.argv + ["8080"])[1])), Handler).serve_forever()
