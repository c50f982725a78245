#!/bin/sh
# Starts the app's launcher activity (from src/main/AndroidManifest.xml) in Robolectric, writes
# target/launch/screen.png and prints the visible views (also in target/launch/views.txt).
# Another activity: tools/launch.sh com.ralbenex.bookkeeping.activity.AboutActivity
cd "$(dirname "$0")/.." || exit 1
exec mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false \
  ${1:+-Dlaunch.activity=$1}
