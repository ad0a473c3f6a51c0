#!/bin/sh
# Zaustavlja IsvuPDS koji je pokrenuo run.sh.
cd "$(dirname "$0")"
if [ -f isvupds.pid ]; then
	kill "$(cat isvupds.pid)" 2>/dev/null
	rm -f isvupds.pid
fi
exit 0
