#!/bin/sh
# Zaustavlja IsvuPDS (svako pokretanje) i zamjenu imenika koje je pokrenuo run.sh ove instalacije.
cd "$(dirname "$0")"
# Radi li proces $1 koji je pokrenula ova instalacija (klasa $2, ovaj radni direktorij).
nas() {
	[ -n "$1" ] && [ "$(readlink "/proc/$1/cwd")" = "$(pwd -P)" ] && tr '\0' ' ' < "/proc/$1/cmdline" | grep -q "$2"
}
zaustavljeni=
for p in $(cat isvupds.pid 2>/dev/null); do
	nas "$p" isvu.app.standalone.gui.IsvuPDS && kill "$p" && zaustavljeni="$zaustavljeni $p"
done
p=$(cat aosi.pid 2>/dev/null)
nas "$p" stub.aosi.AosiStandIn && kill "$p" && zaustavljeni="$zaustavljeni $p"
# Vraća se tek kad su zaustavljeni procesi završili (najviše 30 s), da nadogradnja (Restarter)
# ne zamijeni datoteke koje još koriste.
for p in $zaustavljeni; do
	i=0
	while [ $i -lt 60 ] && [ -n "$(readlink "/proc/$p/cwd")" ]; do
		sleep 0.5
		i=$((i + 1))
	done
done
rm -f isvupds.pid aosi.pid
exit 0
