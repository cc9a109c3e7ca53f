#!/bin/bash
# Dev check (helpers): compiles everything with javac into a temp dir; prints errors. Not part of the build.
cd /work/main
( flock 9; python3 build/android.py ~/.m2/repository ) 9>/tmp/android-res.lock
CP=$(tr ':' '\n' < /work/notes/cp.txt | grep '\.jar$' | tr '\n' ':')target/aar-jars/aars.jar
OUT=$(mktemp -d)
find src/main/java stubs/src/main/java target/generated-sources/r -name '*.java' 2>/dev/null > $OUT/files.txt
javac -J-Xmx3g -source 8 -target 8 -nowarn -Xlint:none -Xmaxerrs 100000 -proc:none -encoding UTF-8 \
  -cp "$CP" -sourcepath "" -d $OUT/classes @$OUT/files.txt 2>&1 | grep -v '^warning\|^Note:\|^1 warning'
rm -rf $OUT
