#!/bin/sh
# Normalises the unpacked AAR resources so that Debian's aapt (API 29 framework-res) links them
# (LIBRARIES.md section 2, fixes A-E). $1 = the folder holding one unpacked AAR a subfolder.
set -e
cd "$1"
# E: resources for API 30 and above are dropped
find . -path '*/res/*' -type d \( -name '*-v30*' -o -name '*-v31*' -o -name '*-v32*' -o -name '*-v33*' -o -name '*-v34*' -o -name '*-v35*' \) -prune -exec rm -rf {} +
for f in $(find . -path '*/res/values*' -name '*.xml'); do
  # A: <id name="x"/> -> <item type="id" name="x"/>; B: no format on android: attrs; D: attrs that API 29 lacks
  sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e '/<attr name="android:lStar"/d' "$f"
done
# C: forward @id/ references in layouts; D: android:lStar in colour files
find . -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
find . -path '*/res/color*' -name '*.xml' -exec sed -i -E 's#android:lStar="[^"]*"##g' {} +
# F: the old support library's Toolbar in uCrop 2.2.0's layout is AndroidX's (its classes are moved by jarjar in pom.xml)
find . -path '*/res/layout*' -name '*.xml' -exec sed -i 's#android\.support\.v7\.widget\.Toolbar#androidx.appcompat.widget.Toolbar#g' {} +
