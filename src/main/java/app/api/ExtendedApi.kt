package app.api

interface ExtendedApi
