#!/usr/bin/env bash
# Packs the app with aapt and checks that the R which aapt writes from the resources holds R.java's ids.
set -e
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
rm -rf build && mkdir -p build/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res -I $fw -J build/gen -F build/HackingSimulator.apk
javac -d build/src src/main/java/com/DalmeFen/HackingSimulator/R.java
javac -d build/res build/gen/com/DalmeFen/HackingSimulator/R.java
R=com.DalmeFen.HackingSimulator.R passed=0 failed=0
for c in attr drawable integer string style styleable; do
  if diff <(javap -c -constants -cp build/src "$R\$$c") <(javap -c -constants -cp build/res "$R\$$c") >/dev/null 2>&1; then
    passed=$((passed + 1))
  else
    echo "FAIL: R.$c differs"; failed=$((failed + 1))
  fi
done
echo "$passed passed, $failed failed"
[ $failed = 0 ]
