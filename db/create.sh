#!/bin/sh
# Stvara bazu DBNAME (briše postojeću) na 127.0.0.1:5432 kao korisnik postgres i puni je datotekama *.sql ove mape.
# Uporaba: create.sh DBNAME
set -e
if [ -z "$1" ]; then
	echo "Uporaba: $0 DBNAME" >&2
	exit 2
fi
DB="$1"
DIR=$(cd "$(dirname "$0")" && pwd)
export PGOPTIONS="-c client_min_messages=warning"
PSQL="psql -X -q -h ${PGHOST:-127.0.0.1} -p ${PGPORT:-5432} -U ${PGUSER:-postgres} -v ON_ERROR_STOP=1"
$PSQL -d postgres -c "DROP DATABASE IF EXISTS \"$DB\" WITH (FORCE)"
$PSQL -d postgres -c "CREATE DATABASE \"$DB\" TEMPLATE template0 ENCODING 'UTF8' LC_COLLATE 'C.UTF-8' LC_CTYPE 'C.UTF-8'"
$PSQL -d postgres -c "ALTER DATABASE \"$DB\" SET datestyle TO 'ISO, DMY'"
for f in "$DIR"/[0-9][0-9]_*.sql; do
	$PSQL -d "$DB" -f "$f"
done
