#!/bin/sh
# Packages the resources at the ids of the two R classes, linked against $1; unzips the tests' classes.jar from $2.
set -e
cd "$(dirname "$0")"
npm ci --legacy-peer-deps --ignore-scripts --no-audit --no-fund
res=target/res
rm -rf $res
mkdir -p $res/drawable-mdpi
cp -R src/main/res/. node_modules/@maplibre/maplibre-react-native/android/src/main/res/. $res/
# A bundled JS asset's name, as React Native's bundler gives it: its path, lower-cased, '/' made '_', a-z0-9_ only.
bundle() {
  cp "$2" "$res/$1/$(echo "${2%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_).${2##*.}"
}
icons=node_modules/@react-navigation/elements/lib/module/assets
for f in node_modules/@maplibre/maplibre-react-native/lib/module/assets/heading.png \
    $icons/back-icon.png $icons/back-icon-mask.png $icons/clear-icon.png $icons/close-icon.png $icons/search-icon.png; do
  bundle drawable-mdpi $f
done
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf; do bundle raw $f; done
# public.xml: type from the nested class, name from the field (a style's '_' as '.'), id from the value.
awk 'BEGIN { print "<resources>" } END { print "</resources>" }
  /static final class/ { type = $5 }
  /static int/ { name = $4; id = $6; sub(";", "", id)
    if (type == "style") gsub("_", ".", name)
    if (type == "id") print "<item type=\"id\" name=\"" name "\"/>"
    print "<public type=\"" type "\" name=\"" name "\" id=\"" id "\"/>" }' \
  src/main/java/com/calrodor/intraveldriver/R.java src/main/java/org/maplibre/reactnative/R.java > $res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S $res -I "$1" -F target/resources.ap_
cd target && jar xf "$2" classes.jar
