package com.belvavex.clp_revamp.modules.movein.models

class MoveInRequestModel
