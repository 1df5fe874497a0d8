package app.jalrinia
