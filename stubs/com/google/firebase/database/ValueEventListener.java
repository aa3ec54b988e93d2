// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), used
// because the real library is not served here. The callbacks a DatabaseReference listener gets.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
