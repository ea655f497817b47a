#!/usr/bin/env python3
"""Stand-in for the app's server on port 8080: a POST adds its body to tokens.txt, a GET serves this
folder (/channels from the file of that name), /private/ is 403."""
import http.server, os

os.chdir(os.path.dirname(os.path.abspath(__file__)))


class Handler(http.server.SimpleHTTPRequestHandler):
    def do_POST(self):
        with open("tokens.txt", "a") as tokens:
            tokens.write(self.rfile.read(int(self.headers["Content-Length"])).decode() + "\n")
        self.send_response(204)
        self.end_headers()

    def do_GET(self):
        if self.path.startswith("/private/"):
            return self.send_error(403)
        super().do_GET()


http.server.ThreadingHTTPServer(("localhost", 8080), Handler).serve_forever()
