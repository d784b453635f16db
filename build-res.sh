#!/bin/bash
# Run by pom.xml: unpack the AARs in target/dependency, link all resources with aapt, write Robolectric's config.
set -eo pipefail
cd "$(dirname "$0")"
T=$PWD/target X=$PWD/target/aar M=src/main/AndroidManifest.xml
mkdir -p $T/test-classes/com/android/tools $T/classes
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dravibex.doublekill\n' \
  "$PWD/$M" $T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
[ -f $T/resources.ap_ ] && [ -z "$(find pom.xml $0 $M src/main/res src/main/assets $T/dependency \
  -newer $T/resources.ap_ 2>/dev/null)" ] && exit 0
rm -rf $X $T/generated-sources/r; mkdir -p $X $T/generated-sources/r
for a in $T/dependency/*.aar; do
  d=$X/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
done
# aapt v1 rejects <id name=..>, format= on android: attrs and "@id/" to not-yet-defined ids
find $X/*/res -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
S=(-S src/main/res) P=()
for d in $X/material-* $(ls -d $X/* | grep -v /material-); do
  [ -d $d/res ] && S+=(-S $d/res)
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
[ -d src/main/assets ] && S+=(-A src/main/assets)
if ! out=$(aapt package -f -m --auto-add-overlay --no-version-vectors -M $M "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --custom-package com.dravibex.doublekill --extra-packages $(IFS=:; echo "${P[*]}") 2>&1); then
  echo "$out" >&2; rm -f $T/resources.ap_; exit 1
fi
