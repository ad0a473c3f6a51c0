#!/bin/sh
# Pokreće IsvuPDS iz instalacijskog direktorija (dist/); stop.sh ga zaustavlja.
cd "$(dirname "$0")"
nohup java -Disvu.app.path="$(pwd)" ${ISVU_JAVA_OPTS:-} -cp "lib/*" isvu.app.standalone.gui.IsvuPDS "$@" >> isvupds.log 2>&1 &
echo $! > isvupds.pid
