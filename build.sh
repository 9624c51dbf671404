set -e
npm install
mvn -q dependency:copy-dependencies -DoutputDirectory=target/dep
cd target
c=../node_modules/@capacitor/android/capacitor/src/main
for a in dep/*.aar; do
  n=$a.x
  unzip -qo $a -d $n
  unzip -qo $n/classes.jar -d classes
  [ -d $n/res ] && aapt2 compile --dir $n/res -o $a.zip
  x=$x:$(grep -o 'package="[^"]*' $n/AndroidManifest.xml | cut -d'"' -f2)
done
aapt2 compile --dir $c/res -o dep/cap.zip
aapt2 link -o app.apk --manifest ../src/main/AndroidManifest.xml -I dep/android-all-*.jar dep/*.zip \
  -A ../src/main/assets -A $c/assets --java gen --custom-package com.getcapacitor.android --extra-packages ${x#:}
javac --release 11 -d classes -cp "classes:dep/*" $(find gen $c/java -name '*.java')
cd ..
mvn test
