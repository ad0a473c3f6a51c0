#!/bin/sh
# Zaustavlja IsvuPDS i zamjenu imenika koje je pokrenuo run.sh.
cd "$(dirname "$0")"
for p in isvupds.pid aosi.pid; do
	if [ -f $p ]; then
		kill "$(cat $p)" 2>/dev/null
		rm -f $p
	fi
done
exit 0
